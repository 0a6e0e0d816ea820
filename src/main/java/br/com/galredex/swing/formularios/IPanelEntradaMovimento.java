package br.com.galredex.swing.formularios;

/**
 * A movement panel hosted by a UIMovimento frame, which hands itself over.
 */
public interface IPanelEntradaMovimento {

    void setPainelPrincipal(UIMovimento painelPrincipal);
}
