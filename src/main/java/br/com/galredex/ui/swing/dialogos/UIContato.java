/*
 * Edits a contact's name, role, phone and email through PanelContato. Each read builds a new
 * Contato from the panel, and verificarOk validates that object with its own getDadosConsistentes,
 * showing getDescricaoErro when it fails.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.modelos.Contato;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.dialogos.paineis.PanelContato;

public class UIContato extends CCDialogoOkCancelar {

    PanelContato _panel;

    public UIContato() {
        configurar();
        setTitle("Contato");
        setLocationRelativeTo(null);
    }

    /**
     * The panel's telefone field maps to the contact's fone. A null contato throws
     * NullPointerException.
     */
    public void setContato(Contato contato) {
        _panel.setNome(contato.getNome());
        _panel.setCargo(contato.getCargo());
        _panel.setTelefone(contato.getFone());
        _panel.setEmail(contato.getEmail());
    }

    /**
     * Returns a new Contato on each call, so the object given to setContato is neither kept nor
     * modified.
     */
    public Contato getContato() {
        return construirContato();
    }

    /**
     * The validation rules live in Contato. This method only builds the candidate and shows the
     * error text it reports.
     */
    @Override
    protected boolean verificarOk() {
        Contato contato = construirContato();
        boolean ok = contato.getDadosConsistentes();
        if (!ok) {
            GerenciadorAcoesDesktop.exibirAviso(contato.getDescricaoErro());
        }
        return ok;
    }

    private Contato construirContato() {
        Contato cont = new Contato();
        cont.setNome(_panel.getNome());
        cont.setCargo(_panel.getCargo());
        cont.setFone(_panel.getTelefone());
        cont.setEmail(_panel.getEmail());
        return cont;
    }

    private void configurar() {
        _panel = new PanelContato();
        inserirPanelDialogo(_panel);
        pack();
    }
}
