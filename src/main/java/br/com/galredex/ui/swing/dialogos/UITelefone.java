/*
 * Edits a phone's type, area code, number and extension through PanelTelefone. Reads build a new
 * Telefone from the panel each time, and verificarOk validates it with getDadosConsistentes,
 * warning with getDescricaoErro on failure.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.modelos.Telefone;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.dialogos.paineis.PanelTelefone;

public class UITelefone extends CCDialogoOkCancelar {

    PanelTelefone _panel;

    public UITelefone() {
        configurar();
        setTitle("Telefone");
        setLocationRelativeTo(null);
    }

    /**
     * A null fone throws NullPointerException. The panel is filled field by field with no checks
     * here.
     */
    public void setTelefone(Telefone fone) {
        _panel.setTipo(fone.getTipo());
        _panel.setArea(fone.getArea());
        _panel.setNumero(fone.getNumero());
        _panel.setRamal(fone.getRamal());
    }

    /**
     * Returns a fresh object, so the Telefone passed to setTelefone is never modified.
     */
    public Telefone getTelefone() {
        return construirTelefone();
    }

    /**
     * The validity rules belong to Telefone. This only builds the candidate and shows its error
     * text.
     */
    @Override
    protected boolean verificarOk() {
        Telefone fone = construirTelefone();
        boolean ok = fone.getDadosConsistentes();
        if (!ok) {
            GerenciadorAcoesDesktop.exibirAviso(fone.getDescricaoErro());
        }
        return ok;
    }

    /**
     * Shared by getTelefone and verificarOk, so the object that is validated and the one returned
     * hold the same panel values.
     */
    private Telefone construirTelefone() {
        Telefone fone = new Telefone();
        fone.setTipo(_panel.getTipo());
        fone.setArea(_panel.getArea());
        fone.setNumero(_panel.getNumero());
        fone.setRamal(_panel.getRamal());
        return fone;
    }

    private void configurar() {
        _panel = new PanelTelefone();
        inserirPanelDialogo(_panel);
        pack();
    }
}
