/*
 * Drives the Usuários form opened as menu form 3, and its password dialog through
 * TesteSwing.comDialogo. Users are then read back through RegistroUsuario, by login and password
 * or by id. The AVISOS size taken at the start lets the final check compare only the warnings this
 * test produced, in order. One open form is reused for the first user, the password change and a
 * second user, so each step depends on the previous Gravar.
 */
package br.com.galredex.ui.swing.cadastros;

import static br.com.galredex.TesteSwing.AVISOS;
import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroUsuario;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The Usuários form as the menu opens it: a user with password (through UISenha), e-mail, SMTP,
 * default Bloqueado and Estados as exception; her password changed; a new user keeps none of it.
 */
class UICadastroUsuarioTest {

    /**
     * Reads back and checks what the form saved.
     */
    private final RegistroUsuario _registro = new RegistroUsuario();

    @Test
    void usuariaComSenhaEmailEExcecao() {
        // A unique login per run, because users are looked up by login.
        String login = "ana" + System.nanoTime();
        TesteSwing.responderSim = true;
        int avisos = AVISOS.size();
        UICadastro[] aberto = new UICadastro[1];
        edt(() -> {
            if (GerenciadorAcoesDesktop.getDesktop() == null) {
                GerenciadorAcoesDesktop.setDesktop(new JDesktopPane());
            }
            GeradorAcoes acoes = new GeradorAcoes();
            acoes.setForm(3);
            acoes.getAcaoExibirForm().actionPerformed(null);
            // Found by its type on the desktop instead of by frame index.
            aberto[0] = TesteSwing.primeiro(GerenciadorAcoesDesktop.getDesktop(), UICadastroUsuario.class);
        });
        UICadastro form = aberto[0];
        edt(() -> {
            buscar(form, JTextField.class, "Nome").setText("Ana");
            buscar(form, JTextField.class, "Login").setText(login);
            // The e-mail goes through digitar, so the field's focus-lost handling runs as when the
            // user leaves it.
            digitar(buscar(form, JTextField.class, "Email"), "ana@exemplo.com");
            buscar(form, JTextField.class, "SMTP").setText("smtp.exemplo.com");
            buscar(form, JRadioButton.class, "Bloqueado").doClick();
            // Clicking Cidades twice and Estados once leaves one exception, which getExcecao(0)
            // shows as local 8.
            clicarLinha(form, "Cidades");
            clicarLinha(form, "Estados");
            clicarLinha(form, "Cidades");
        });
        TesteSwing.comDialogo(() -> clicar(form, "Senha..."), dialogo -> {
            // A new user has no previous password to ask for.
            assertFalse(buscar(dialogo, JTextField.class, "SenhaAnterior").isVisible());
            // The empty attempt warns "Senha não informada!", the mismatch warns "Nova senha não
            // confere!", and the matching pair is taken.
            senha(dialogo, "", "", "");
            senha(dialogo, "", "ana1", "anaX");
            senha(dialogo, "", "ana1", "ana1");
        });
        edt(() -> clicar(form, "Gravar"));
        Usuario ana = _registro.getDados(login, "ana1");
        assertTrue(ana.getSenha().startsWith("pbkdf2-sha256$")); // salted, not a fast digest
        assertEquals("ana@exemplo.com", ana.getEmail().getEndereco());
        assertEquals("smtp.exemplo.com", ana.getSMTP());
        // Clicking Bloqueado is expected to store access 0.
        assertEquals(0, ana.getAcesso());
        assertEquals(1, ana.getNumeroExcecoes());
        assertEquals(8, ana.getExcecao(0).getLocal());

        TesteSwing.comDialogo(() -> clicar(form, "Senha..."), dialogo -> {
            // The wrong current password warns "Senha atual incorreta!", then the right one is
            // taken.
            senha(dialogo, "errada", "ana2", "ana2");
            senha(dialogo, "ana1", "ana2", "ana2");
        });
        edt(() -> clicar(form, "Gravar"));
        // The same user now logs in with ana2, and ana1 no longer finds her.
        assertEquals(ana.getId(), _registro.getDados(login, "ana2").getId());
        assertNull(_registro.getDados(login, "ana1"));

        long[] outro = new long[1];
        edt(() -> {
            clicar(form, "Novo");
            outro[0] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Beto");
            buscar(form, JTextField.class, "Login").setText(login + "b");
            clicar(form, "Gravar");
        });
        Usuario beto = _registro.getDados(outro[0]);
        assertNull(beto.getEmail());
        // Nothing from Ana's e-mail or password carries over to the user created after Novo.
        assertEquals("", beto.getSenha());
        edt(() -> clicar(form, "Excluir"));
        assertNull(_registro.getDados(outro[0]));
        // Exactly these four warnings, in this order; the delete confirmation is recorded in
        // AVISOS too.
        assertEquals(List.of("Senha não informada!", "Nova senha não confere!", "Senha atual incorreta!",
                "Excluir o registro " + outro[0] + "?"),
                AVISOS.subList(avisos, AVISOS.size()));

        edt(() -> form.dispose());
    }

    /** Text typed by the user, then the focus leaves the field. */
    private static void digitar(JTextField campo, String texto) {
        // Clears the field, then inserts as typed. Every focus listener is called directly,
        // without moving real focus.
        campo.setText("");
        campo.replaceSelection(texto);
        for (FocusListener ouvinte : campo.getFocusListeners()) {
            ouvinte.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /** One click on the row of this window in the Acesso tab. */
    private static void clicarLinha(Container form, String janela) {
        JTable tabela = TesteSwing.primeiro(form, JTable.class);
        for (int linha = 0; linha < tabela.getRowCount(); linha++) {
            if (janela.equals(tabela.getValueAt(linha, 2))) {
                tabela.setRowSelectionInterval(linha, linha);
                Rectangle celula = tabela.getCellRect(linha, 2, true);
                // A synthetic single click 2 px inside the column-2 cell of the selected row, for
                // the table's mouse listeners to act on. Every row whose column 2 matches is
                // clicked.
                tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0L, 0,
                        celula.x + 2, celula.y + 2, 1, false, MouseEvent.BUTTON1));
            }
        }
    }

    /**
     * Fills the three fields and presses OK. A refused OK leaves the dialog open, so the next call
     * reuses it.
     */
    private static void senha(JDialog dialogo, String atual, String nova, String confirmacao) {
        buscar(dialogo, JTextField.class, "SenhaAnterior").setText(atual);
        buscar(dialogo, JTextField.class, "Senha").setText(nova);
        buscar(dialogo, JTextField.class, "SenhaConfirmacao").setText(confirmacao);
        clicar(dialogo, "OK");
    }
}
