/*
 * Edits a currency quote through PanelAlteraCotacao. setCotacao copies the quote's date and buy
 * and sell values into the panel, and getCotacao builds a fresh MoedaCotacao from what the panel
 * holds. verificarOk accepts only when the panel has a date.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.modelos.MoedaCotacao;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraCotacao;

public class UIAlteraCotacao extends CCDialogoOkCancelar {

    private PanelAlteraCotacao _panel;
    private MoedaCotacao _cotacao;

    public UIAlteraCotacao() {
        incluirComponentes();
        setTitle("Cotação");
        setLocationRelativeTo(null);
    }

    /**
     * A null field is skipped, so the panel keeps whatever it showed before for that field. A null
     * cotacao throws NullPointerException at the first getter.
     */
    public void setCotacao(MoedaCotacao cotacao) {
        _cotacao = cotacao;
        if (_cotacao.getData() != null) {
            _panel.setData(_cotacao.getData());
        }
        if (_cotacao.getValorCompra() != null) {
            _panel.setValorCompra(_cotacao.getValorCompra());
        }
        if (_cotacao.getValorVenda() != null) {
            _panel.setValorVenda(_cotacao.getValorVenda());
        }
    }

    /**
     * Replaces the quote stored by setCotacao with a new object on each call, so fields the panel
     * does not show are not carried over. A null panel value leaves that field at the new object's
     * default.
     */
    public MoedaCotacao getCotacao() {
        _cotacao = new MoedaCotacao();
        if (_panel.getData() != null) {
            _cotacao.setData(_panel.getData());
        }
        if (_panel.getValorCompra() != null) {
            _cotacao.setValorCompra(_panel.getValorCompra());
        }
        if (_panel.getValorVenda() != null) {
            _cotacao.setValorVenda(_panel.getValorVenda());
        }
        return _cotacao;
    }

    /**
     * The date is the only required field; missing buy or sell values still pass.
     */
    @Override
    protected boolean verificarOk() {
        boolean ok = true;

        if (_panel.getData() == null) {
            ok = false;
        }
        return ok;
    }

    /**
     * The panel must exist before any setter runs, which is why the constructor calls this first.
     */
    private void incluirComponentes() {
        _panel = new PanelAlteraCotacao();
        inserirPanelDialogo(_panel);
        pack();
    }
}
