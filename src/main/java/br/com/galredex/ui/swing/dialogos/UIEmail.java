/*
 * Edits an email address as plain text through PanelEmail. The address is checked by wrapping it
 * in a throwaway Email and asking for getDadosConsistentes.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.modelos.Email;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.dialogos.paineis.PanelEmail;

public class UIEmail extends CCDialogoOkCancelar {

    PanelEmail _panel;

    public UIEmail() {
        configurar();
        setTitle("eMail");
        setLocationRelativeTo(null);
    }

    public void setEndereco(String email) {
        _panel.setEndereco(email);
    }

    public String getEndereco() {
        return _panel.getEndereco();
    }

    /**
     * The Email object exists only for validation. Callers still get a String from getEndereco.
     */
    @Override
    protected boolean verificarOk() {
        Email email = new Email();
        email.setEndereco(_panel.getEndereco());
        boolean ok = email.getDadosConsistentes();
        if (!ok) {
            GerenciadorAcoesDesktop.exibirAviso(email.getDescricaoErro());
        }
        return ok;
    }

    private void configurar() {
        _panel = new PanelEmail();
        inserirPanelDialogo(_panel);
        pack();
    }
}
