/*
 * Drives the third-party forms opened through the menu action, with helpers that work on both
 * desktop internal frames and modal dialogs. Saved records are read back through the search model
 * of the same form number, so the checks look at stored data, not at the screen. Address entries
 * go through an internal frame found as the desktop's front frame. Phone, e-mail and contact
 * entries open modal dialogs, which porDialogo finds by polling from the test thread. fechar
 * disposes every frame after each test, so the next test's front-frame lookup meets no leftover
 * forms.
 */
package br.com.galredex.ui.swing.cadastros;

import static br.com.galredex.TesteSwing.buscar;
import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static br.com.galredex.TesteSwing.ultimoAviso;
import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroBairro;
import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;
import br.com.galredex.modelos.Bairro;
import br.com.galredex.modelos.Estado;
import br.com.galredex.modelos.Terceiro;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;
import br.com.galredex.ui.swing.cadastros.paineis.*;
import br.com.galredex.ui.swing.dialogos.paineis.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The third-party forms as the menu opens them: a cliente pessoa jurídica whose four lists are
 * filled through their dialogs (each refusing what its model rejects), an address edited and one
 * deleted, and a second cliente with the same CNPJ refused; a fornecedor, transportadora and
 * terceiro pessoa física kept with their CPF and apart from the clientes.
 */
class UICadastroTerceirosTest {

    /**
     * Disposes all internal frames after each test, so ultimoQuadro in a later test cannot pick up
     * a form left open.
     */
    @AfterEach
    void fechar() {
        edt(() -> {
            for (JInternalFrame frame : GerenciadorAcoesDesktop.getDesktop().getAllFrames()) {
                frame.dispose();
            }
        });
    }

    @Test
    void clienteJuridicoGuardaAsListasERecusaOCnpjRepetido() {
        // Both are static switches of TesteSwing, and they keep these values for the tests that
        // run afterwards.
        TesteSwing.responderSim = true;
        TesteSwing.confirmarOk = false;
        // The estado and bairro exist before the form opens: the address frame needs a bairro, and
        // later checks use their ids to show they are in use.
        Estado uf = new Estado();
        uf.setSigla("TQ");
        assertTrue(new RegistroEstado().setDadosInsercao(uf));
        Bairro bairro = new Bairro();
        bairro.setNome("Bairro Cliente Listas");
        assertTrue(new RegistroBairro().setDadosInsercao(bairro));
        UICadastro form = abrir(11);
        // The Id is read before saving; the record is later fetched by it through pesquisa(11).
        long id = valorId(form);
        edt(() -> {
            texto(form, "Nome", "Alfa Listas Ltda");
            texto(form, "CNPJ", "61.527.083/0001-66");
            texto(form, "IE", "ISENTO");
        });
        JPanel enderecos = primeiro(form, PanelCadTerceiroEndereco.class);
        endereco(enderecos, "Rua XV", bairro, uf);
        // The second address, Rua Chile, becomes index 1 of the stored list.
        endereco(enderecos, "Rua Chile", bairro, uf);
        JPanel fones = primeiro(form, PanelCadTerceiroFone.class);
        // Each list gets one refused entry, then the corrected one. The first phone has a type but
        // no number. The second lacks a type and is saved with type 3, which getFone(1) shows
        // later.
        porDialogo(fones, PanelTelefone.class, p -> p.setTipo(1), "Número do telefone não informado!",
                p -> p.setNumero("32221000"));
        porDialogo(fones, PanelTelefone.class, p -> p.setArea("41"), "Tipo do telefone não informado!", p -> {
            p.setTipo(3);
            p.setNumero("999887766");
        });
        porDialogo(primeiro(form, PanelCadTerceiroEmail.class), PanelEmail.class, p -> p.setEndereco("vendas.alfa"),
                "Endereço de e-mail inválido!", p -> p.setEndereco("vendas@alfa.com.br"));
        porDialogo(primeiro(form, PanelCadTerceiroContato.class), PanelContato.class, p -> p.setCargo("Gerente"),
                "Nome do contato não informado!", p -> p.setNome("Maria"));
        edt(() -> clicar(form, "Gravar"));
        Terceiro gravado = (Terceiro) pesquisa(11).getModelo(id);
        // The CNPJ typed with mask punctuation is stored as digits only.
        assertEquals("61527083000166", gravado.getDocumentos().getCNPJ().getDocumento());
        assertEquals(2, gravado.getNumeroEnderecos());
        assertEquals("Rua Chile", gravado.getEndereco(1).getLogradouro());
        // The CEP is stored without its mask; the edit frame shows it as 80020-310.
        assertEquals("80020310", gravado.getEndereco(1).getCEP());
        assertEquals(2, gravado.getNumeroFones());
        assertEquals(3, gravado.getFone(1).getTipo());
        assertEquals("vendas@alfa.com.br", gravado.getEmail(0).getEndereco());
        assertEquals("Gerente", gravado.getContato(0).getCargo());

        edt(() -> {
            JTable tabela = primeiro(enderecos, JTable.class);
            // Row 0 is Rua XV, the address opened by Editar.
            tabela.setRowSelectionInterval(0, 0);
            clicar(enderecos, "Editar...");
            JInternalFrame quadro = ultimoQuadro();
            assertTrue(textos(quadro).contains("80020-310"), "CEP formatado");
            primeiro(quadro, PanelEndereco.class).setNumero("200");
            clicar(quadro, "OK");
            // Column 2 of the address table holds the number.
            assertEquals("200", tabela.getValueAt(0, 2));
            tabela.setRowSelectionInterval(1, 1);
            // Deleting row 1 removes Rua Chile and leaves Rua XV at row 0.
            clicar(enderecos, "Eliminar");
            assertEquals(1, tabela.getRowCount());
            assertEquals("Rua XV", tabela.getValueAt(0, 1));
            clicar(form, "Gravar");
        });
        Terceiro alterado = (Terceiro) pesquisa(11).getModelo(id);
        assertEquals(1, alterado.getNumeroEnderecos());
        assertEquals("200", alterado.getEndereco(0).getNumero());
        // the address's bairro and estado are in use
        edt(() -> assertFalse(new RegistroBairro().eliminarDados(bairro.getId())
                || new RegistroEstado().eliminarDados(uf.getId())));
        // The last warning comes from the estado deletion, which runs only because the bairro's
        // deletion failed first.
        assertTrue(ultimoAviso().contains("em uso"), ultimoAviso());

        edt(() -> {
            clicar(form, "Novo");
            texto(form, "Nome", "Beta Repetida SA");
            // Same digits as the first cliente's CNPJ, typed without the mask.
            texto(form, "CNPJ", "61527083000166");
            clicar(form, "Gravar");
        });
        // The refusal names the id and name of the cliente that already holds the CNPJ.
        assertEquals("CNPJ já incluído em \n(" + id + ") Alfa Listas Ltda", ultimoAviso());
        // Beta must not have been stored.
        assertEquals(0, pesquisa(11).pesquisar("Beta Repetida").length);
    }

    @Test
    void pessoaFisicaGuardaOCpfENaoApareceNosClientes() {
        // One CPF for each of forms 12 to 14, picked with n - 12.
        String[] cpfs = {"28571936455", "94620381551", "37150264808"};
        for (int n = 12; n <= 14; n++) {
            UICadastro form = abrir(n);
            long id = valorId(form);
            String nome = "Pessoa Física " + n;
            String cpf = cpfs[n - 12];
            edt(() -> {
                texto(form, "Nome", nome);
                // Switching to Física and typing the CPF are split into two event-thread tasks, so
                // the CPF is set only after the click has been handled.
                buscar(form, AbstractButton.class, "Física").doClick();
            });
            edt(() -> {
                texto(form, "CPF", cpf);
                clicar(form, "Gravar");
                // The form shows the CPF masked. The regex builds the same mask from the 11
                // digits, e.g. 28571936455 becomes 285.719.364-55.
                assertEquals(cpf.replaceAll("(...)(...)(...)(..)", "$1.$2.$3-$4"), form.getValor("CPF"));
            });
            assertEquals(nome, pesquisa(n).getModelo(id).getNome());
            // The same id must not exist among the clientes of form 11, and the name must not be
            // found there.
            assertNull(pesquisa(11).getModelo(id));
            assertEquals(0, pesquisa(11).pesquisar(nome).length);
            edt(form::dispose);
        }
    }

    /** Adds an address through the UIEndereco frame: refused without bairro, then taken. */
    private static void endereco(JPanel lista, String logradouro, Bairro bairro, Estado uf) {
        edt(() -> {
            clicar(lista, "Adicionar...");
            JInternalFrame quadro = ultimoQuadro();
            PanelEndereco painel = primeiro(quadro, PanelEndereco.class);
            painel.setLogradouro(logradouro);
            painel.setEstado(uf.getId());
            clicar(quadro, "OK");
            // Without a bairro, OK is refused with this warning and the frame stays visible.
            assertEquals("Bairro não informado!", ultimoAviso());
            assertTrue(quadro.isVisible());
            painel.setBairro(bairro.getId());
            // The CEP is given without its mask, as it is stored.
            painel.setCEP("80020310");
            clicar(quadro, "OK");
            assertFalse(quadro.isVisible());
        });
    }

    /**
     * Clicks Adicionar in the list and drives the modal dialog it opens: OK after {@code errado}
     * must be refused with {@code recusa}; OK after {@code certo} closes it.
     */
    private static <P extends JPanel> void porDialogo(JPanel lista, Class<P> tipo, Consumer<P> errado,
            String recusa, Consumer<P> certo) {
        // The click uses invokeLater, not edt, because it opens a modal dialog that would hold the
        // task until the dialog closed; the test thread polls for the dialog instead.
        SwingUtilities.invokeLater(() -> clicar(lista, "Adicionar..."));
        JDialog[] dialogo = new JDialog[1];
        // Polls up to 200 times with 25 ms pauses, about five seconds, for a showing JDialog that
        // contains a panel of the requested type.
        for (int i = 0; i < 200 && dialogo[0] == null; i++) {
            edt(() -> {
                for (Window janela : Window.getWindows()) {
                    if (janela instanceof JDialog && janela.isShowing() && primeiro(janela, tipo) != null) {
                        dialogo[0] = (JDialog) janela;
                    }
                }
            });
            pausa();
        }
        assertNotNull(dialogo[0], tipo.getSimpleName());
        P painel = primeiro(dialogo[0], tipo);
        edt(() -> {
            errado.accept(painel);
            clicar(dialogo[0], "OK");
        });
        // Read on the test thread after the refused OK has run.
        assertEquals(recusa, ultimoAviso());
        edt(() -> {
            // A refused entry must leave the dialog open for the corrected values.
            assertTrue(dialogo[0].isShowing());
            certo.accept(painel);
            clicar(dialogo[0], "OK");
        });
        // An empty event-thread task, so that work queued by the last OK is processed before the
        // next step.
        edt(() -> { });
    }

    /**
     * Unlike the same helper in CadastrosTest, this version takes the front frame through
     * ultimoQuadro.
     */
    private static UICadastro abrir(int n) {
        UICadastro[] form = new UICadastro[1];
        edt(() -> {
            if (GerenciadorAcoesDesktop.getDesktop() == null) {
                GerenciadorAcoesDesktop.setDesktop(new JDesktopPane());
            }
            GeradorAcoes acoes = new GeradorAcoes();
            acoes.setForm(n);
            acoes.getAcaoExibirForm().actionPerformed(null);
            form[0] = (UICadastro) ultimoQuadro();
        });
        return form[0];
    }

    /** The frame shown last: exibir moves it to the front of the desktop. */
    private static JInternalFrame ultimoQuadro() {
        // Index 0 of getAllFrames is taken as the front frame.
        return GerenciadorAcoesDesktop.getDesktop().getAllFrames()[0];
    }

    private static long valorId(UICadastro form) {
        long[] id = new long[1];
        edt(() -> id[0] = (Long) form.getValor("Id"));
        return id[0];
    }

    /**
     * A fresh search model for form number n. It reads records by id or name apart from the open
     * form.
     */
    private static IModeloPesquisaCad pesquisa(int n) {
        GeradorPesquisaCad gerador = new GeradorPesquisaCad();
        gerador.setCadastro(n);
        return gerador.getModeloPesquisa();
    }

    private static void texto(Container form, String nome, String texto) {
        buscar(form, CCTextFormatado.class, nome).setText(texto);
    }

    /** The texts of the text fields in the container. */
    private static List<String> textos(Container c) {
        // Collects text fields depth-first. The children of a JTextField are not visited.
        List<String> textos = new ArrayList<>();
        for (Component filho : c.getComponents()) {
            if (filho instanceof JTextField) {
                textos.add(((JTextField) filho).getText());
            } else if (filho instanceof Container) {
                textos.addAll(textos((Container) filho));
            }
        }
        return textos;
    }

    /**
     * Returns the first instance of the type, depth-first in child order, or null. The container
     * itself is not tested.
     */
    private static <T> T primeiro(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            T achado = tipo.isInstance(filho) ? tipo.cast(filho)
                    : filho instanceof Container ? primeiro((Container) filho, tipo) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    private static void pausa() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the polling loop in porDialogo carries on regardless.
            Thread.currentThread().interrupt();
        }
    }
}
