/*
 * Confirms the Z reduction through a dialog that shows PanelReducaoZ. OK is accepted only when the
 * yes/no question from Avisos.exibirPergunta returns true.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.formularios.Avisos;
import br.com.galredex.ui.swing.dialogos.paineis.PanelReducaoZ;

public class UIReducaoZ extends CCDialogoOkCancelar {

    public UIReducaoZ() {
        incluirComponentes();
        setTitle("Redução Z");
        setLocationRelativeTo(null);
    }

    @Override
    protected boolean verificarOk() {
        return Avisos.exibirPergunta(this, "Emitir Redução Z?");
    }

    private void incluirComponentes() {
        // No field keeps the panel, because nothing is read from it.
        inserirPanelDialogo(new PanelReducaoZ());
        pack();
    }
}
