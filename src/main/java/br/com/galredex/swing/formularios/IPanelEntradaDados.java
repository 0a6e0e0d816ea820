package br.com.galredex.swing.formularios;

/**
 * The data-entry panel of a form. Panels and fields climb their containers up to it to flag an
 * unsaved change.
 */
public interface IPanelEntradaDados {

    boolean getAlterado();

    void setAlterado(boolean alterado);
}
