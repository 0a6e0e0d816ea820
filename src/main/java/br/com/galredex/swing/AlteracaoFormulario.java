package br.com.galredex.swing;

import br.com.galredex.swing.formularios.IPanelEntradaDados;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

/**
 * Reports a user edit to the form that holds a component: climbs the containers up to the first
 * IPanelEntradaDados and marks it as changed. The climb is null-safe and stops at the window, so a
 * component in a dialog (which has no such panel) reports nothing.
 */
final class AlteracaoFormulario {

    private AlteracaoFormulario() {
    }

    static void informar(Component origem) {
        Container painel = origem.getParent();
        while (painel != null) {
            if (painel instanceof IPanelEntradaDados) {
                IPanelEntradaDados entrada = (IPanelEntradaDados) painel;
                if (!entrada.getAlterado()) {
                    entrada.setAlterado(true);
                }
                return;
            }
            if (painel instanceof Window) {
                return;
            }
            painel = painel.getParent();
        }
    }
}
