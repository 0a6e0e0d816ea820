/*
 * Starts the whole program through UIPrincipal.main and answers its login dialog through
 * TesteSwing.comDialogo. Then it checks the warnings gathered in TesteSwing.AVISOS, comparing only
 * those added after the count taken before the start. limpar clears the logged user and disposes
 * the main window after each test, so later tests do not run as this user or on this window.
 */
package br.com.galredex.ui.swing.seguranca;

import static br.com.galredex.TesteSwing.AVISOS;
import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroUsuario;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import br.com.galredex.seguranca.ControleAcesso;
import br.com.galredex.seguranca.Criptografia;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.UIPrincipal;

import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start: the login refuses empty fields, an unknown login and a wrong password, and keeps the
 * user who got in for the access rule (here on the Movimentos and ECF menus).
 */
class UILoginUsuarioTest {

    @AfterEach
    void limpar() {
        ControleAcesso.setUsuario(null);
        edt(() -> {
            // The main window is found as the window holding the desktop; it is null when the
            // program never opened it.
            Window principal = SwingUtilities.getWindowAncestor(GerenciadorAcoesDesktop.getDesktop());
            if (principal != null) {
                principal.dispose();
            }
        });
    }

    @Test
    void inicioRecusaDadosErradosEGuardaQuemEntrou() {
        Usuario ana = new Usuario();
        ana.setLogin("ana.login." + System.nanoTime());
        // The password is stored as getMD5 of "ana2". The expected warnings show "ana1" refused
        // and "ana2" accepted.
        ana.setSenha(Criptografia.getMD5("ana2"));
        ana.adicionarExcecao(new UsuarioExcecao(0, 1, 8));
        assertTrue(new RegistroUsuario().setDadosInsercao(ana));
        int antes = AVISOS.size();
        TesteSwing.comDialogo(() -> UIPrincipal.main(new String[0]), dialogo -> {
            // A login of one space counts as missing, giving "Login não informado!". The empty
            // password gives "Senha não informada!". The unknown login and the wrong password each
            // give the same refusal. The last attempt gives no warning.
            entrar(dialogo, " ", "ana2");
            entrar(dialogo, ana.getLogin(), "");
            entrar(dialogo, "ninguem." + ana.getLogin(), "ana2");
            entrar(dialogo, ana.getLogin(), "ana1");
            entrar(dialogo, ana.getLogin(), "ana2");
            // Reached only if ana was refused. Then the warning list below fails the test.
            if (dialogo.isShowing()) {
                entrar(dialogo, "admin", "admin"); // Cancel would end the test run
            }
        });
        edt(() -> {
            JMenuBar menus = GerenciadorAcoesDesktop.getDesktop().getRootPane().getJMenuBar();
            // Both menu items are refused for ana, adding two "negado" warnings and opening no
            // internal frame.
            menus.getMenu(1).getItem(0).doClick();
            menus.getMenu(2).getItem(0).doClick();
            assertEquals(0, GerenciadorAcoesDesktop.getDesktop().getAllFrames().length);
        });
        String recusa = "Usuário não cadastrado ou senha incorreta!";
        String negado = "Acesso não permitido a esta janela!";
        assertEquals(List.of("Login não informado!", "Senha não informada!", recusa, recusa, negado, negado),
                AVISOS.subList(antes, AVISOS.size()));
    }

    /**
     * On a refusal the dialog stays open, so the next call fills the same fields.
     */
    private static void entrar(JDialog dialogo, String login, String senha) {
        buscar(dialogo, JTextField.class, "Login").setText(login);
        buscar(dialogo, JTextField.class, "Senha").setText(senha);
        TesteSwing.clicar(dialogo, "OK");
    }
}
