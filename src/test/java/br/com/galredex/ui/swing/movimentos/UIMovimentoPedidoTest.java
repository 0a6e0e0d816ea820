/*
 * Checks UIMovimentoPedido and ImpressaoPedido. An order is built through the frame's methods and
 * its total, with discount and freight, is checked. It is saved and reloaded. An order saved
 * without Iniciar gets the next number, and an empty order is refused. A product added when the
 * price list is empty costs zero. The barcode and quantity dialogs are answered through
 * comDialogo. The printout fills only the pages its lines need. Stored orders are read back with
 * RegistroOrcamento and with SQL on cc_orcamentos.
 */
package br.com.galredex.ui.swing.movimentos;

import static br.com.galredex.ui.swing.movimentos.AuxiliarMovimentos.comDialogo;
import static br.com.galredex.ui.swing.movimentos.AuxiliarMovimentos.componente;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.Conexao;
import br.com.galredex.controles.RegistroListaPrecos;
import br.com.galredex.controles.RegistroOrcamento;
import br.com.galredex.modelos.ItemOrcamento;
import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Orcamento;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.PanelOkCancelar;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraItemPedido;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraQuantidade;
import br.com.galredex.ui.swing.dialogos.paineis.PanelCodBarra;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class UIMovimentoPedidoTest {

    @Test
    void pedidoDigitadoGravadoERecarregado() {
        Produto a = AuxiliarMovimentos.produto("Pedido A");
        Produto b = AuxiliarMovimentos.produto("Pedido B");
        Produto c = AuxiliarMovimentos.produto("Pedido C");
        ListaPrecos lista = new ListaPrecos();
        lista.setInicio(new Date());
        lista.adicionaProduto(a, new BigDecimal("10.00"));
        lista.adicionaProduto(b, new BigDecimal("2.50"));
        lista.adicionaProduto(c, new BigDecimal("1.00"));
        new RegistroListaPrecos().setDados(lista);
        // 900 million plus a value from nanoTime below 90 million, so the number differs between
        // runs.
        long numero = 900_000_000L + System.nanoTime() % 90_000_000L;
        // An array, so the lambda can pass the number out to the asserts run after edt.
        long[] seguinte = {0};

        TesteSwing.edt(() -> {
            UIMovimentoPedido frame = new UIMovimentoPedido();
            AuxiliarMovimentos.exibir(frame);
            frame.iniciarPedido(numero);
            frame.incluirProduto(a.getId());
            frame.incluirProduto(b.getId());
            // Including a again raises its line to 2 instead of adding a row; the saved order has
            // only two items.
            frame.incluirProduto(a.getId());
            // Row 1, product b, goes from 1 + 3 = 4 down to 3 after the "-".
            frame.aumentaQuantidade(1, new BigDecimal(3));
            frame.diminuiQuantidade(1);
            // a line raised by 0.5 goes on the second "-", not below zero
            frame.incluirProduto(c.getId());
            frame.aumentaQuantidade(2, new BigDecimal("0.5"));
            frame.diminuiQuantidade(2);
            frame.diminuiQuantidade(2);
            frame.calcularDesconto(new BigDecimal(5));
            frame.calcularFrete(new BigDecimal(10));
            // 2 x 10.00 + 3 x 2.50 + 10 - 5
            assertEquals("32.50", TesteSwing.buscar(frame, JLabel.class, "ValorTotal").getText());
            frame.gravar();

            Orcamento gravado = new RegistroOrcamento().getDados(numero);
            assertEquals(2, gravado.getNumeroItens());
            assertEquals(0, gravado.getItem(0).getQuantidade().compareTo(new BigDecimal(2)));
            assertEquals(0, gravado.getItem(1).getQuantidade().compareTo(new BigDecimal(3)));
            assertEquals(0, gravado.getValorTotal().compareTo(new BigDecimal("32.50")));

            // Starting with a saved number loads its two lines back into the table.
            frame.iniciarPedido(numero);
            assertEquals(2, componente(frame, CCTabela.class).getRowCount());
            // Saved again; the blank order after it is new even without Iniciar: numbered next.
            frame.gravar();
            frame.incluirProduto(b.getId());
            frame.gravar();
            // The highest number in cc_orcamentos is the one the blank order was given; the next
            // line checks it holds b.
            seguinte[0] = ultimoNumero();
            assertEquals(b.getId(), new RegistroOrcamento().getDados(seguinte[0]).getItem(0).getProduto().getId());
            // The next order starts new; empty, it is refused.
            frame.iniciarPedido(seguinte[0] + 1);
            frame.gravar();
        });
        // The empty order is refused with this warning, and nothing is stored under its number.
        assertEquals("Pedido sem itens!", TesteSwing.ultimoAviso());
        assertNull(new RegistroOrcamento().getDados(seguinte[0] + 1));
    }

    @Test
    void produtoCadastradoComAListaVaziaCustaZero() throws SQLException {
        // A database with no product yet, so the frame starts with an empty price list.
        String banco = System.getProperty("galredex.banco.url");
        // The connection is closed before the URL property changes and again before it is
        // restored. The frame then works on the in-memory H2 database named here, and later tests
        // work on the original one.
        Conexao.getConexao().close();
        System.setProperty("galredex.banco.url", "jdbc:h2:mem:pedido_sem_produtos");
        try {
            TesteSwing.edt(() -> {
                UIMovimentoPedido frame = new UIMovimentoPedido();
                AuxiliarMovimentos.exibir(frame);
                frame.iniciarPedido(1);
                frame.incluirProduto(AuxiliarMovimentos.produto("Depois").getId());
                assertEquals(1, componente(frame, CCTabela.class).getRowCount());
                // The product has no price in the empty list, so the total is 0.00.
                assertEquals("0.00", TesteSwing.buscar(frame, JLabel.class, "ValorTotal").getText());
            });
        } finally {
            Conexao.getConexao().close();
            System.setProperty("galredex.banco.url", banco);
        }
    }

    @Test
    void painelPorCodigoDeBarrasRecusaQuantidadeNegativa() {
        Produto p = AuxiliarMovimentos.produto("Painel P");
        long numero = 800_000_000L + System.nanoTime() % 90_000_000L;
        UIMovimentoPedido frame = new UIMovimentoPedido();
        TesteSwing.edt(() -> {
            AuxiliarMovimentos.exibir(frame);
            // The number is typed and Iniciar clicked, as a user would, instead of calling
            // iniciarPedido.
            TesteSwing.buscar(frame, CCTextNumerico.class, "Numero").setValue(numero);
            TesteSwing.clicar(frame, "Iniciar");
        });
        // An unknown code is refused with a warning; p's code then adds p.
        comDialogo(frame, "Código de barras", d -> codigo(d, "sem-produto"));
        assertEquals("Produto não encontrado!", TesteSwing.ultimoAviso());
        comDialogo(frame, "Código de barras", d -> codigo(d, p.getCodigo()));
        // -2 is refused and the dialog stays open (ok returns true). Then 3 is accepted, raising
        // p's line to 4.
        comDialogo(frame, "+", d -> {
            PanelAlteraQuantidade painel = componente(d, PanelAlteraQuantidade.class);
            painel.setQuantidade(new BigDecimal(-2));
            assertTrue(ok(d));
            painel.setQuantidade(new BigDecimal(3));
            ok(d);
        });
        // -1 is refused; comDialogo then cancels the dialog, so the quantity stays 4.
        comDialogo(frame, "Alterar", d -> {
            componente(d, PanelAlteraItemPedido.class).setQuantidade(new BigDecimal(-1));
            assertTrue(ok(d));
        });
        TesteSwing.edt(() -> {
            assertEquals(0, new BigDecimal(4).compareTo(
                    new BigDecimal((String) componente(frame, CCTabela.class).getValueAt(0, 3))));
            // Printing is tried only when no print service exists, so a machine with a printer
            // prints nothing; the asserts expect a warning instead.
            if (PrinterJob.getPrinterJob().getPrintService() == null) {
                TesteSwing.clicar(frame, "Imprimir");
                assertEquals("Nenhuma impressora disponível!", TesteSwing.ultimoAviso());
            }
        });
    }

    @Test
    void impressaoOcupaAsPaginasDasLinhas() {
        ItemOrcamento item = new ItemOrcamento();
        item.setProduto(AuxiliarMovimentos.produto("Impresso"));
        item.setQuantidade(BigDecimal.ONE);
        item.setValorUnitario(BigDecimal.TEN);
        Orcamento orcamento = new Orcamento();
        orcamento.adicionaItem(item);
        // One item fits on page 0 of a default PageFormat, so page 1 must report NO_SUCH_PAGE.
        Graphics g = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
        ImpressaoPedido folha = new ImpressaoPedido(orcamento);
        assertEquals(Printable.PAGE_EXISTS, folha.print(g, new PageFormat(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, folha.print(g, new PageFormat(), 1));
    }

    /**
     * SQLException becomes an AssertionError, so callers inside lambdas need not declare it.
     */
    private static long ultimoNumero() {
        try (Statement st = Conexao.getConexao().createStatement();
             ResultSet rs = st.executeQuery("SELECT MAX(numero) FROM cc_orcamentos")) {
            rs.next();
            return rs.getLong(1);
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    private static void codigo(JDialog d, String codigo) {
        componente(d, PanelCodBarra.class).setCodigo(codigo);
        ok(d);
    }

    /** OK; true when refused. */
    private static boolean ok(JDialog d) {
        componente(d, PanelOkCancelar.class).botaoOk().doClick();
        return d.isShowing();
    }
}
