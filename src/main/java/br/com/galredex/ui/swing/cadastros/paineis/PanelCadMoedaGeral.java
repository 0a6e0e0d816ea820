package br.com.galredex.ui.swing.cadastros.paineis;

/**
 * "Geral" tab of the currency form: the sigla (R$, US$, EUR...).
 */
public class PanelCadMoedaGeral extends PanelCadSiglaGeral {

    public PanelCadMoedaGeral() {
        // Up to five characters of any kind, since siglas such as R$ and US$ carry a symbol.
        super("*****");
    }
}
