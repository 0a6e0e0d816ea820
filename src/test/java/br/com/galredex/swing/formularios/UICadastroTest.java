/*
 * Drives UICadastro through the same action the menu uses, on a shared desktop. One test creates
 * an Estado and reads it from the registry, then loads it again by typing its id into the lookup,
 * renames it and deletes it. The other marks the form's input panel as changed and checks that
 * closing depends on the yes/no answer held in TesteSwing.responderSim.
 */
package br.com.galredex.swing.formularios;

import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.modelos.Estado;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.acoes.GeradorAcoes;

import java.math.BigDecimal;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The registration form base, through the Estados form as the menu opens it: new, save, load by
 * id, change, delete, and the question before unsaved changes are dropped.
 */
class UICadastroTest {

    /**
     * Creates the desktop only when none is set yet, runs the show-form action for the given
     * number and takes the first frame the desktop lists. The one-element array carries the frame
     * out of the lambda.
     */
    private UICadastro abrir(int form) {
        UICadastro[] aberto = new UICadastro[1];
        edt(() -> {
            if (GerenciadorAcoesDesktop.getDesktop() == null) {
                GerenciadorAcoesDesktop.setDesktop(new JDesktopPane());
            }
            GeradorAcoes acoes = new GeradorAcoes();
            acoes.setForm(form);
            acoes.getAcaoExibirForm().actionPerformed(null);
            JInternalFrame[] frames = GerenciadorAcoesDesktop.getDesktop().getAllFrames();
            aberto[0] = (UICadastro) frames[0];
        });
        return aberto[0];
    }

    private static void digitarId(UICadastro form, long id) {
        CCPesquisa pesquisa = buscar(form, CCPesquisa.class, "Id");
        // The lookup's first child is its text field, and postActionEvent fires its action
        // listeners as Enter would, which loads the record.
        JTextField campo = (JTextField) pesquisa.getComponent(0);
        campo.setText(String.valueOf(id));
        campo.postActionEvent();
    }

    @Test
    void estadoNovoGravaCarregaAlteraExclui() {
        // Questions asked during this test are answered yes.
        TesteSwing.responderSim = true;
        UICadastro form = abrir(8);
        RegistroEstado registro = new RegistroEstado();
        long[] id = new long[1];
        edt(() -> {
            id[0] = (Long) form.getValor("Id");
            // A new form starts at the id the registry would hand out next.
            assertEquals(registro.buscarProximo(), id[0]);
            buscar(form, CCTextFormatado.class, "Nome").setText("Paraná");
            // The sigla is typed in lowercase and stored as PR.
            buscar(form, CCTextFormatado.class, "Sigla").setText("pr");
            buscar(form, CCTextNumerico.class, "IcmsCompra").setValue(new BigDecimal("12"));
            clicar(form, "Gravar");
            clicar(form, "Novo");
            // After Gravar, Novo moves to the next id and clears the fields.
            assertEquals(id[0] + 1, form.getValor("Id"));
            assertEquals("", form.getValor("Nome"));
        });
        // The record is read directly from the registry to confirm that the save reached the store
        // and not only the form.
        Estado gravado = registro.getDados(id[0]);
        assertEquals("Paraná", gravado.getNome());
        assertEquals("PR", gravado.getSigla());
        assertEquals(0, new BigDecimal("12").compareTo(gravado.getICMSCompra()));

        edt(() -> {
            digitarId(form, id[0]);
            assertEquals("Paraná", form.getValor("Nome"));
            assertEquals("PR", form.getValor("Sigla"));
            buscar(form, CCTextFormatado.class, "Nome").setText("Paraná (PR)");
            clicar(form, "Gravar");
        });
        assertEquals("Paraná (PR)", registro.getDados(id[0]).getNome());

        edt(() -> clicar(form, "Excluir"));
        // After Excluir, the stored record is gone.
        assertNull(registro.getDados(id[0]));
        edt(() -> form.dispose());
    }

    @Test
    void fecharPerguntaAntesDePerderAlteracoes() {
        UICadastro form = abrir(10);
        edt(() -> {
            // The Nome field's grandparent is the form's input panel; marking it as changed is
            // what makes Fechar ask.
            IPanelEntradaDados painel = (IPanelEntradaDados) buscar(form, CCTextFormatado.class, "Nome").getParent().getParent();
            painel.setAlterado(true);
            TesteSwing.responderSim = false;
            // Answering no keeps the form open, and answering yes lets it close.
            clicar(form, "Fechar");
            assertTrue(form.isVisible());
            TesteSwing.responderSim = true;
            clicar(form, "Fechar");
            assertFalse(form.isVisible());
        });
    }
}
