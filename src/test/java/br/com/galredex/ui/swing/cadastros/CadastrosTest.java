/*
 * Drives each registration form in FORMS through the desktop menu action and its real controls, on
 * the event thread. abrir opens a form, preencher types the name and the row's fields, and
 * conferir reads them back. The test runs a fixed sequence on each form: save, new, look up by id,
 * search by name, edit, delete and reopen. A FORMS row is a form number followed by triples of
 * field name or button text, input, and expected display; a row holding only a number exercises
 * just Nome. The campo lookup shares a used-list, so repeated names map to successive components
 * in the same order when filling and when checking.
 */
package br.com.galredex.ui.swing.cadastros;

import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static br.com.galredex.TesteSwing.ultimoAviso;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroCidade;
import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.modelos.Cidade;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.PanelOkCancelar;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The ten simple registration forms as the menu opens them, each with its own fields: two records
 * typed in, found by id and by name, changed, one deleted, the other shown again by a new window.
 */
class CadastrosTest {

    /** Form number, then per field: name (or button text), what the user types or clicks, what shows. */
    private static final Object[][] FORMS = {
        {8, "Sigla", "sp", "SP", "IcmsCompra", "12", "12.00", "IcmsVenda", "7,5", "7.50",
            "IcmsInterno", "18", "18.00", "ConvenioST", true, true},
        {9}, {10}, {18},
        {5, "Sigla", "kg", "KG"},
        {22, "Sigla", "us$", "US$"},
        {1, "Codigo", "a12", "1", "Estrangeiro", true, true, "MercadoInterno", false, false},
        {2, "Codigo", "401", "40", "Substituicao", true, true, "SubsAnterior", false, false,
            "Isento", true, true, "Reducao", false, false, "Diferimento", true, true,
            "NaoTributado", false, false, "Suspensao", true, true, "Outras", false, false},
        {19, "Operacao", "5", "5", "Detalhe", "102", "102", "Saída", true, true,
            "DentroEstado", true, true, "Estrangeiro", false, false},
        {21, "Posicao", "12", "12", "Descricao", "Sangria do caixa", "Sangria do caixa"},
    };

    /**
     * Creates the desktop on first use, then fires the menu action for this form number and takes
     * the desktop's frame 0 as the new form. The form leaves the event-thread task through the
     * one-element array.
     */
    static UICadastro abrir(int numero) {
        UICadastro[] aberto = new UICadastro[1];
        edt(() -> {
            if (GerenciadorAcoesDesktop.getDesktop() == null) {
                GerenciadorAcoesDesktop.setDesktop(new JDesktopPane());
            }
            GeradorAcoes acoes = new GeradorAcoes();
            acoes.setForm(numero);
            acoes.getAcaoExibirForm().actionPerformed(null);
            // Index 0 is taken as the frame just shown, because exibir brings it to the front.
            aberto[0] = (UICadastro) GerenciadorAcoesDesktop.getDesktop().getAllFrames()[0];
        });
        return aberto[0];
    }

    static void digitarId(UICadastro form, long id) {
        // The Id search component holds its text field as child 0. Posting an action event loads
        // the record with that id, as Enter would.
        JTextField campo = (JTextField) buscar(form, CCPesquisa.class, "Id").getComponent(0);
        campo.setText(String.valueOf(id));
        campo.postActionEvent();
    }

    /** Types as the user: through the mask; a numeric field then checks its limits (Enter). */
    private static void digitar(JTextField campo, String texto) {
        // Select-then-replace overwrites the old text as typed input. For example, "7,5" typed
        // into IcmsVenda is expected back as "7.50", and "a12" typed into Codigo as "1".
        campo.selectAll();
        campo.replaceSelection(texto);
        campo.postActionEvent();
    }

    /** The first field with this name or text not used yet (names may repeat in a panel). */
    private static JComponent campo(Container c, String nome, List<Component> usados) {
        // Walks the component tree depth-first in child order. A child matches by its name or, for
        // buttons, by its text. A match already in usados is skipped, so the next component with
        // the same name is returned. The search still descends into every child and returns null
        // when nothing matches.
        for (Component filho : c.getComponents()) {
            boolean nomeia = nome.equals(filho.getName())
                    || filho instanceof AbstractButton && nome.equals(((AbstractButton) filho).getText());
            if (nomeia && !usados.contains(filho)) {
                usados.add(filho);
                return (JComponent) filho;
            }
            JComponent achado = filho instanceof Container ? campo((Container) filho, nome, usados) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    private static void preencher(UICadastro form, String nome, Object[] linha) {
        // Nome is typed in every form; a row holding only the form number adds nothing after it.
        digitar(buscar(form, CCTextFormatado.class, "Nome"), nome);
        List<Component> usados = new ArrayList<>();
        // Steps by three. linha[i] names the component and linha[i + 1] is either text or a
        // Boolean. A button or check box is clicked only when the Boolean is true, so false leaves
        // its default state.
        for (int i = 1; i < linha.length; i += 3) {
            JComponent c = campo(form, (String) linha[i], usados);
            if (c instanceof JTextField) {
                digitar((JTextField) c, (String) linha[i + 1]);
            } else if ((Boolean) linha[i + 1]) {
                ((AbstractButton) c).doClick();
            }
        }
    }

    /** Every field shows what was saved; check boxes flipped when {@code alterado}. */
    private static void conferir(UICadastro form, String nome, Object[] linha, boolean alterado) {
        assertEquals(nome, form.getValor("Nome"));
        List<Component> usados = new ArrayList<>();
        for (int i = 1; i < linha.length; i += 3) {
            JComponent c = campo(form, (String) linha[i], usados);
            String onde = form.getTitle() + "." + linha[i];
            if (c instanceof JTextField) {
                // Text fields must show the formatted value from linha[i + 2]; for example, "us$"
                // typed is expected as "US$".
                assertEquals(linha[i + 2], ((JTextField) c).getText(), onde);
            } else {
                // The edit step clicks every check box of the row once, so its expected state is
                // inverted with XOR. For example, ConvenioST saved as true is expected as false
                // after the reopen. Radio buttons are not clicked there and keep their value.
                boolean virou = alterado && c instanceof JCheckBox;
                assertEquals((Boolean) linha[i + 2] ^ virou, ((AbstractButton) c).isSelected(), onde);
            }
            // On these two form classes, every named component checked must carry a tooltip.
            if (c.getName() != null && (form instanceof UICadastroCFOP
                    || form instanceof UICadastroTotalizadorNaoSujeitoIcms)) {
                assertNotNull(c.getToolTipText(), onde); // configurarDicas
            }
        }
    }

    @Test
    void cadaFormularioGravaAchaAlteraExcluiEReabre() {
        // Sets TesteSwing's shared answer flag to yes before any confirmation, such as the one
        // shown by Excluir.
        TesteSwing.responderSim = true;
        for (Object[] linha : FORMS) {
            UICadastro form = abrir((Integer) linha[0]);
            // nanoTime makes the names unique across runs, so the name search below finds exactly
            // one row even when records from earlier runs remain.
            String a = form.getTitle() + " A" + System.nanoTime();
            String b = form.getTitle() + " B" + System.nanoTime();
            long[] id = new long[1];
            edt(() -> {
                // The Id shown by the new form is used for A; B is expected to get the next Id.
                id[0] = (Long) form.getValor("Id");
                preencher(form, a, linha);
                assertTrue(form.getAlterado(), form.getTitle());
                clicar(form, "Gravar");
                assertFalse(form.getAlterado(), form.getTitle());
                clicar(form, "Novo");
                // Novo after Gravar advances the Id by one. The later lookups of A by id and of B
                // by id + 1 depend on this.
                assertEquals(id[0] + 1, form.getValor("Id"), form.getTitle());
                preencher(form, b, linha);
                clicar(form, "Gravar");
                clicar(form, "Novo");
                // Reloading A by its id checks what was stored, not what remained in the fields.
                digitarId(form, id[0]);
                conferir(form, a, linha, false);
            });
            // B by name, through the search of the "..." button
            TesteSwing.comDialogo(() -> clicar(buscar(form, CCPesquisa.class, "Id"), "..."), d -> {
                TesteSwing.primeiro(d, JTextField.class).setText(b);
                clicar(d, "Pesquisar");
                // Only B can match its unique name.
                assertEquals(1, TesteSwing.primeiro(d, JTable.class).getRowCount());
                TesteSwing.primeiro(d, PanelOkCancelar.class).botaoOk().doClick();
            });
            edt(() -> {
                // OK on the result row loads B into the form with its Id.
                assertEquals(id[0] + 1, form.getValor("Id"), form.getTitle());
                conferir(form, b, linha, false);
                // A row holding only a number makes preencher change just Nome.
                preencher(form, b + " alterado", new Object[] {0});
                for (int i = 1; i < linha.length; i += 3) {
                    // Only the Boolean entries are buttons. Of these, check boxes are clicked
                    // once, which conferir then expects as flipped.
                    if (Boolean.TRUE.equals(linha[i + 1]) || Boolean.FALSE.equals(linha[i + 1])) {
                        // A fresh used-list returns the first component with that name.
                        JComponent c = campo(form, (String) linha[i], new ArrayList<>());
                        if (c instanceof JCheckBox) {
                            ((AbstractButton) c).doClick();
                        }
                    }
                }
                clicar(form, "Gravar");
                digitarId(form, id[0]);
                // A is reloaded before Excluir, and afterwards getDados must return null for its
                // id.
                clicar(form, "Excluir");
                assertNull(form.getRegistro().getDados(id[0]), form.getTitle());
                form.dispose();
            });
            // A new window shows that the edit was stored, not just kept in the old window's
            // fields.
            UICadastro novo = abrir((Integer) linha[0]);
            edt(() -> {
                digitarId(novo, id[0] + 1);
                conferir(novo, b + " alterado", linha, true);
                novo.dispose();
            });
        }
    }

    /**
     * Saves a record on form 8 and links a city to it through RegistroCidade. Excluir must then be
     * refused with an "em uso" warning, while the record and the form's Id and Nome stay.
     */
    @Test
    void estadoEmUsoNaoEExcluidoEFicaNoFormulario() {
        TesteSwing.responderSim = true;
        UICadastro form = abrir(8);
        edt(() -> {
            long id = (Long) form.getValor("Id");
            digitar(buscar(form, CCTextFormatado.class, "Nome"), "Estado em uso");
            clicar(form, "Gravar");
            Cidade cidade = new Cidade();
            cidade.setNome("Cidade do estado em uso");
            // The city points at the estado just saved, read back by its id; this makes the estado
            // in use.
            cidade.setEstado(new RegistroEstado().getDados(id));
            assertTrue(new RegistroCidade().setDadosInsercao(cidade));
            clicar(form, "Excluir");
            assertTrue(ultimoAviso().contains("em uso"), ultimoAviso());
            assertNotNull(form.getRegistro().getDados(id));
            assertEquals("Estado em uso", form.getValor("Nome"));
            assertEquals(id, form.getValor("Id"));
            form.dispose();
        });
    }
}
