/*
 * Confirmation dialog that shows a message in PanelDecisao. It collects no input, and verificarOk
 * accepts whenever it is called.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.ui.swing.dialogos.paineis.PanelDecisao;

public class UIDecisao extends CCDialogoOkCancelar {

    private PanelDecisao _panel;

    public UIDecisao() {
        incluirComponentes();
        setTitle("Confirmar");
        setLocationRelativeTo(null);
    }

    public void setMensagem(String texto) {
        _panel.setMensagem(texto);
    }

    /**
     * There is nothing to validate, so OK is never refused.
     */
    @Override
    protected boolean verificarOk() {
        return true;
    }

    private void incluirComponentes() {
        _panel = new PanelDecisao();
        inserirPanelDialogo(_panel);
        pack();
    }
}
