/*
 * Asks for a barcode through PanelCodBarra and passes the code straight through to and from the
 * panel. verificarOk refuses an empty code and shows a warning.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.dialogos.paineis.PanelCodBarra;

public class UICodBarra extends CCDialogoOkCancelar {

    PanelCodBarra _panel;

    public UICodBarra() {
        configurar();
        setTitle("Código de Barras");
        setLocationRelativeTo(null);
    }

    public void setCodigo(String codigo) {
        _panel.setCodigo(codigo);
    }

    public String getCodigo() {
        return _panel.getCodigo();
    }

    /**
     * On refusal the user sees the warning, and the method's false result is the only other
     * signal.
     */
    @Override
    protected boolean verificarOk() {
        String codigo = _panel.getCodigo();
        // The panel trims the code and never returns null, so an empty or blank code is refused.
        boolean ok = !codigo.isEmpty();
        if (!ok) {
            GerenciadorAcoesDesktop.exibirAviso("Código não informado!");
        }
        return ok;
    }

    /**
     * Builds the panel first, because setCodigo and getCodigo use it with no null check.
     */
    private void configurar() {
        _panel = new PanelCodBarra();
        inserirPanelDialogo(_panel);
        pack();
    }
}
