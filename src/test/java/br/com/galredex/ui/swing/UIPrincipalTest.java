/*
 * Opens the main window and clicks every entry of the first three menus, expecting each click to
 * add one frame and select it. A second test gives a user acesso 0 with one exception. It checks
 * that only that entry's form opens and that each of the other entries gives a refusal warning.
 */
package br.com.galredex.ui.swing;

import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import br.com.galredex.seguranca.ControleAcesso;
import br.com.galredex.swing.GerenciadorAcoesDesktop;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The desktop: every menu entry opens its window, and the access rule refuses the others.
 */
class UIPrincipalTest {

    @AfterEach
    void limpar() {
        ControleAcesso.setUsuario(null);
        edt(() -> {
            for (JInternalFrame frame : GerenciadorAcoesDesktop.getDesktop().getAllFrames()) {
                frame.dispose();
            }
        });
    }

    @Test
    void cadaMenuAbreSuaJanela() {
        // Any question asked while the forms open is answered yes.
        TesteSwing.responderSim = true;
        edt(() -> {
            UIPrincipal principal = new UIPrincipal();
            principal.setVisible(true);
            JMenuBar barra = principal.getJMenuBar();
            assertEquals("Sair", barra.getMenu(3).getText());
            int abertas = 0;
            // Only menus 0 to 2 are clicked, because menu 3 is Sair.
            for (int m = 0; m < 3; m++) {
                JMenu menu = barra.getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    String titulo = menu.getItem(i).getText();
                    menu.getItem(i).doClick();
                    JInternalFrame[] frames = GerenciadorAcoesDesktop.getDesktop().getAllFrames();
                    // Each click must raise the frame count by exactly one, and the menu title is
                    // the failure message.
                    assertEquals(++abertas, frames.length, titulo);
                    assertNotNull(GerenciadorAcoesDesktop.getDesktop().getSelectedFrame(), titulo);
                }
            }
            // 19 registration forms, 3 movements and the ECF window
            assertEquals(19, barra.getMenu(0).getItemCount());
            assertEquals(23, abertas);
            principal.dispose();
        });
    }

    @Test
    void usuarioBloqueadoAbreSoAsExcecoes() {
        Usuario ana = new Usuario();
        ana.setAcesso(0);
        ana.adicionarExcecao(new UsuarioExcecao(0, 1, 8));
        ControleAcesso.setUsuario(ana);
        edt(() -> {
            JMenu cadastros = new UIPrincipal().getJMenuBar().getMenu(0);
            int antes = TesteSwing.AVISOS.size();
            for (int i = 0; i < cadastros.getItemCount(); i++) {
                cadastros.getItem(i).doClick();
            }
            JInternalFrame[] frames = GerenciadorAcoesDesktop.getDesktop().getAllFrames();
            // The single exception lets only Estados open; the other 18 of the 19 entries each add
            // one warning, and the last warning refuses access.
            assertEquals(1, frames.length);
            assertEquals("Estados", frames[0].getTitle());
            assertEquals(18, TesteSwing.AVISOS.size() - antes);
            assertTrue(TesteSwing.ultimoAviso().contains("Acesso não permitido"));
        });
        // Switching to acesso 1 inverts the rule: the exception is now refused and the other
        // entries are allowed.
        ana.setAcesso(1);
        assertFalse(ControleAcesso.isPermitido(0, 1, 8));
        assertTrue(ControleAcesso.isPermitido(0, 1, 9));
    }
}
