package br.com.galredex.ui.swing.cadastros.paineis;

/**
 * "Geral" tab of the unit-of-measure form: the sigla (UN, KG, M2...).
 */
public class PanelCadUnidadeMedidaGeral extends PanelCadSiglaGeral {

    public PanelCadUnidadeMedidaGeral() {
        // Up to six letters or digits, the length of a unit on the NF-e.
        super("??????");
    }
}
