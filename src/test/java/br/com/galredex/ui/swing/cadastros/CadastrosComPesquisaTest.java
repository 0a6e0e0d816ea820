/*
 * Opens the registration forms for tax groups, fiscal operations, products and payment conditions
 * through the menu action, then fills and saves them. Each test reads the records back through
 * their registries, reloads them by typing the id into the first lookup, and clicks a link to see
 * which form it opens. Referenced records are saved first under a unique name. The helpers find
 * components by name or type, type ids into lookups, and fire focus and mouse events by hand.
 * Several tests save a second record without a reference to check that reloading it does not keep
 * the first record's value.
 */
package br.com.galredex.ui.swing.cadastros;

import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.controles.*;
import br.com.galredex.modelos.*;
import br.com.galredex.swing.*;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;

import java.awt.*;
import java.awt.event.*;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The forms with lookups, as the menu opens them: save, show again by id, open a link's form. */
class CadastrosComPesquisaTest {

    /**
     * Ids of the first and second record a test saves; an array is used because the event-thread
     * lambdas cannot assign locals.
     */
    private final long[] _id = new long[2];

    @AfterEach
    void limpar() {
        // Disposes every frame a test opened, including the ones opened by links.
        edt(() -> Arrays.stream(GerenciadorAcoesDesktop.getDesktop().getAllFrames()).forEach(JInternalFrame::dispose));
    }

    @Test
    void grupoTributarioGuardaAsMargensEAbreAOrigem() {
        // The origin and the ICMS tax code are saved first, so the form's lookups have ids to
        // pick.
        OrigemMercadoria origem = gravado(new RegistroOrigemMercadoria(), new OrigemMercadoria());
        TributacaoIcms trib = gravado(new RegistroTributacaoIcms(), new TributacaoIcms());
        // Form 4 saves a GrupoTributario, as the registry read below shows.
        UICadastro form = abrir(4);
        edt(() -> {
            _id[0] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Tributado 18%");
            buscar(form, CCTextNumerico.class, "IcmsSTMargem").setValue(new BigDecimal("40.5"));
            buscar(form, CCTextNumerico.class, "IcmsSTMargemFE").setValue(new BigDecimal("35.25"));
            escolher(form, "OrigemMercadoria", origem.getId());
            escolher(form, "TributacaoIcms", trib.getId());
            buscar(form, CCTextArea.class, "InfoAdicional").setText("nota GT");
            clicar(form, "Gravar");
        });
        GrupoTributario g = new RegistroGrupoTributario().getDados(_id[0]);
        assertEquals(0, new BigDecimal("35.25").compareTo(g.getIcmsSTMargemFE()));

        UICadastro outro = abrir(4);
        edt(() -> {
            escolher(buscar(outro, CCPesquisa.class, "Id"), _id[0]);
            // equals, not compareTo, so the value must come back with the two decimals it was
            // saved with.
            assertEquals(new BigDecimal("35.25"), outro.getValor("IcmsSTMargemFE"));
            assertEquals(origem.getId(), outro.getValor("OrigemMercadoria"));
            assertEquals("nota GT", outro.getValor("InfoAdicional"));
        });
        // The Origem link must open the origin form, which is found as the frame that was not on
        // the desktop before the click.
        assertTrue(pelaAcao(() -> clicarLink(outro, "Origem")) instanceof UICadastroOrigemMercadoria);
    }

    @Test
    void operacaoFiscalMostraSeuCfopEOLinkAbreOCfop() {
        CFOP cfop = gravado(new RegistroCFOP(), new CFOP());
        UICadastro form = abrir(20);
        edt(() -> {
            _id[0] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Venda no estado");
            // Lookup 0 holds the record id and lookup 1 holds the CFOP.
            escolher(todos(form, CCPesquisa.class).get(1), cfop.getId());
            // Each checkbox starts unchecked, so one click sets it; Consignacao is left alone and
            // stays false.
            for (String flag : new String[] {"Estoque", "GeraICMS", "AlteraCusto"}) {
                buscar(form, CCCheckbox.class, flag).doClick();
            }
            clicar(form, "Gravar");
            clicar(form, "Novo");
            _id[1] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Sem CFOP");
            clicar(form, "Gravar");
            escolher(todos(form, CCPesquisa.class).get(0), _id[0]);
            assertEquals(cfop.getId(), todos(form, CCPesquisa.class).get(1).getId());
            // the next operação has no CFOP: the last one's is not kept
            escolher(todos(form, CCPesquisa.class).get(0), _id[1]);
            assertEquals(0L, todos(form, CCPesquisa.class).get(1).getId());
            clicar(form, "Gravar");
        });
        // Stored without a CFOP, the operation reads back with a CFOP of id 0 rather than null.
        assertEquals(0L, new RegistroOperacaoFiscal().getDados(_id[1]).getCFOP().getId());
        OperacaoFiscal op = new RegistroOperacaoFiscal().getDados(_id[0]);
        assertEquals(cfop.getId(), op.getCFOP().getId());
        assertTrue(op.isMovimentaEstoque() && op.isGeraICMS() && !op.isConsignacao());
        assertTrue(pelaAcao(() -> clicarLink(form, "CFOP")) instanceof UICadastroCFOP);
    }

    @Test
    void produtoComOsDoisGruposEOutroSemOGrupoDeCompra() throws Exception {
        UnidadeMedida un = gravado(new RegistroUnidadeMedida(), new UnidadeMedida());
        GrupoTributario venda = gravado(new RegistroGrupoTributario(), new GrupoTributario());
        GrupoTributario compra = gravado(new RegistroGrupoTributario(), new GrupoTributario());
        // Taking nanoTime modulo 10^12 keeps the code to at most 13 characters, "P" plus 12
        // digits, while making it differ between runs.
        String codigo = "P" + System.nanoTime() % 1_000_000_000_000L;
        UICadastro form = abrir(6);
        edt(() -> {
            _id[0] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Parafuso P");
            buscar(form, JTextField.class, "Codigo").setText(codigo);
            // Dates are typed as dd/MM/yyyy, and the end date is compared below against the same
            // pattern parsed in the default time zone.
            buscar(form, JTextField.class, "ValidadeInicio").setText("01/01/2025");
            buscar(form, JTextField.class, "ValidadeFim").setText("31/12/2026");
            escolher(form, "UnidadeMedida", un.getId());
            escolher(form, "GrupoTributario", venda.getId());
            escolher(form, "GrupoTributarioEntrada", compra.getId());
            clicar(form, "Gravar");
            clicar(form, "Novo");
            _id[1] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Arruela P");
            escolher(form, "UnidadeMedida", un.getId());
            escolher(form, "GrupoTributario", venda.getId());
            clicar(form, "Gravar");
            escolher(todos(form, CCPesquisa.class).get(0), _id[0]);
            assertEquals(compra.getId(), form.getValor("GrupoTributarioEntrada"));
            // no purchase group: the last record's one is not kept
            escolher(todos(form, CCPesquisa.class).get(0), _id[1]);
            // The form shows 0 for the missing purchase group, while the registry returns null for
            // it.
            assertEquals(0L, form.getValor("GrupoTributarioEntrada"));
        });
        RegistroProduto registro = new RegistroProduto();
        Produto p = registro.getDados(_id[0]);
        assertEquals(codigo, p.getCodigo());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("31/12/2026"), p.getValidadeFim());
        assertEquals(un.getId(), p.getUnidade().getId());
        assertEquals(compra.getId(), p.getGrupoTributarioEntrada().getId());
        assertNull(registro.getDados(_id[1]).getGrupoTributarioEntrada());
        assertTrue(pelaAcao(() -> clicarLink(form, "Grupo Tributário")) instanceof UICadastroGrupoTributario);
    }

    @Test
    void condicaoDeTresParcelasGuardaOPrazoDigitado() {
        UICadastro form = abrir(16);
        edt(() -> {
            _id[0] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("3x P");
            buscar(form, CCTextNumerico.class, "Acrescimo").setValue(new BigDecimal("2.5"));
            CCTextNumerico parcelas = buscar(form, CCTextNumerico.class, "NumeroParcelas");
            // Typing the count and then leaving the field builds the installment rows, and row 2
            // shows prazo 60.
            parcelas.replaceSelection("3");
            sairDoCampo(parcelas);
            JTable tabela = todos(form, JTable.class).get(0);
            assertEquals("60", tabela.getValueAt(2, 1));
            // The prazo of the second installment is retyped as 45 in the cell editor.
            tabela.editCellAt(1, 1);
            JTextField celula = (JTextField) tabela.getEditorComponent();
            celula.selectAll();
            celula.replaceSelection("45");
            // Gravar while the cell is still being edited
            clicar(form, "Gravar");
            // the record is shown again; leaving the unchanged count keeps the typed prazo
            sairDoCampo(parcelas);
            assertEquals("45", tabela.getValueAt(1, 1));
            // a condição without parcelas shows no prazos
            clicar(form, "Novo");
            _id[1] = (Long) form.getValor("Id");
            buscar(form, JTextField.class, "Nome").setText("Sem parcelas P");
            clicar(form, "Gravar");
            escolher(todos(form, CCPesquisa.class).get(0), _id[0]);
            escolher(todos(form, CCPesquisa.class).get(0), _id[1]);
            // Loading the condition without installments after the three-installment one leaves
            // the table empty.
            assertEquals(0, tabela.getRowCount());
        });
        CondicaoPagamento c = new RegistroCondicaoPagamento().getDados(_id[0]);
        assertEquals(3, c.getNumeroParcelas());
        // The 45 typed into the open editor reached the store.
        assertEquals(45, c.getParcela(1).getPrazo());
        assertEquals(0, new BigDecimal("2.5").compareTo(c.getPercentualAcrescimo()));
    }

    /**
     * Saves a minimal reference record under a name made unique by nanoTime and returns it with
     * the id the insert gave it.
     */
    private static <T extends Modelo> T gravado(Registro<T> registro, T modelo) {
        modelo.setNome("Ref " + System.nanoTime());
        assertTrue(registro.setDadosInsercao(modelo));
        return modelo;
    }

    /**
     * Opens form number n through the same action the menu uses and returns the frame it added.
     */
    private static UICadastro abrir(int n) {
        return (UICadastro) pelaAcao(() -> {
            GeradorAcoes acoes = new GeradorAcoes();
            acoes.setForm(n);
            acoes.getAcaoExibirForm().actionPerformed(null);
        });
    }

    /** The frame that the action opens on the desktop. */
    private static JInternalFrame pelaAcao(Runnable acao) {
        // Creates the desktop when none is set, snapshots the frames, runs the action and keeps a
        // frame that is not in the snapshot. If several frames appear the last one listed wins,
        // and if none appears the result stays null.
        JInternalFrame[] novo = new JInternalFrame[1];
        edt(() -> {
            if (GerenciadorAcoesDesktop.getDesktop() == null) {
                GerenciadorAcoesDesktop.setDesktop(new JDesktopPane());
            }
            List<JInternalFrame> antes = Arrays.asList(GerenciadorAcoesDesktop.getDesktop().getAllFrames());
            acao.run();
            for (JInternalFrame frame : GerenciadorAcoesDesktop.getDesktop().getAllFrames()) {
                novo[0] = antes.contains(frame) ? novo[0] : frame;
            }
        });
        return novo[0];
    }

    private static void escolher(Container form, String nome, long id) {
        // The named CCPesquisaCadastro holds its CCPesquisa as the second child.
        escolher((CCPesquisa) buscar(form, CCPesquisaCadastro.class, nome).getComponent(1), id);
    }

    /** The id typed in the lookup, then Enter. */
    private static void escolher(CCPesquisa pesquisa, long id) {
        // postActionEvent fires the field's action listeners as Enter would.
        JTextField campo = (JTextField) pesquisa.getComponent(0);
        campo.setText(String.valueOf(id));
        campo.postActionEvent();
    }

    private static void clicarLink(Container form, String texto) {
        // Every link with exactly that text gets a synthetic single left click at (1,1); when no
        // link matches, nothing happens.
        for (CCLink link : todos(form, CCLink.class)) {
            if (texto.equals(link.getText())) {
                link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false,
                        MouseEvent.BUTTON1));
            }
        }
    }

    private static void sairDoCampo(JTextField campo) {
        // Calls the focus listeners directly because no real focus change happens, so only the
        // lost-focus handlers run.
        for (FocusListener ouvinte : campo.getFocusListeners()) {
            ouvinte.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Searches depth-first in component order, and a match that is itself a container is also
     * searched inside.
     */
    private static <T> List<T> todos(Container c, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                achados.add(tipo.cast(filho));
            }
            if (filho instanceof Container) {
                achados.addAll(todos((Container) filho, tipo));
            }
        }
        return achados;
    }
}
