package br.com.galredex.swing;

import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * A lookup with its own caption: the caption is a link that opens the referenced form, and the
 * lookup beside it holds the chosen record.
 */
public class CCPesquisaCadastro extends JPanel {

    private final CCLink _link = new CCLink();
    private final CCPesquisa _pesquisa = new CCPesquisa();

    public CCPesquisaCadastro() {
        super(new BorderLayout(6, 0));
        _link.setPreferredSize(new java.awt.Dimension(110, _link.getPreferredSize().height));
        add(_link, BorderLayout.WEST);
        add(_pesquisa, BorderLayout.CENTER);
    }

    /** The caption keeps its 110-pixel column, or is as wide as a longer caption needs. */
    public void setNomeCadastro(String nome) {
        _link.setText(nome);
        _link.setPreferredSize(null);
        java.awt.Dimension tamanho = _link.getPreferredSize();
        _link.setPreferredSize(new java.awt.Dimension(Math.max(110, tamanho.width), tamanho.height));
    }

    public void setModeloPesquisa(IModeloPesquisaCad modelo) {
        _pesquisa.setModeloPesquisa(modelo);
    }

    public void setAcaoExibir(ActionListener acao) {
        _link.setAcaoForm(acao);
    }

    public void setId(long id) {
        _pesquisa.setId(id);
    }

    /** The id of the chosen record, 0 when none. */
    public long getId() {
        return _pesquisa.getId();
    }

    @Override
    public void setToolTipText(String texto) {
        super.setToolTipText(texto);
        _pesquisa.setToolTipText(texto);
    }
}
