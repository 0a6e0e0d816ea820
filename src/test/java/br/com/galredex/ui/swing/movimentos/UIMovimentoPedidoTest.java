package br.com.galredex.ui.swing.movimentos;

import static br.com.galredex.ui.swing.movimentos.AuxiliarMovimentos.componente;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroListaPrecos;
import br.com.galredex.controles.RegistroOrcamento;
import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Orcamento;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCTabela;

import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class UIMovimentoPedidoTest {

    @Test
    void pedidoDigitadoGravadoERecarregado() {
        Produto a = AuxiliarMovimentos.produto("Pedido A");
        Produto b = AuxiliarMovimentos.produto("Pedido B");
        ListaPrecos lista = new ListaPrecos();
        lista.setInicio(new Date());
        lista.adicionaProduto(a, new BigDecimal("10.00"));
        lista.adicionaProduto(b, new BigDecimal("2.50"));
        new RegistroListaPrecos().setDados(lista);
        long numero = 900_000_000L + System.nanoTime() % 90_000_000L;

        TesteSwing.edt(() -> {
            UIMovimentoPedido frame = new UIMovimentoPedido();
            AuxiliarMovimentos.exibir(frame);
            frame.iniciarPedido(numero);
            frame.incluirProduto(a.getId());
            frame.incluirProduto(b.getId());
            frame.incluirProduto(a.getId());
            frame.aumentaQuantidade(1, new BigDecimal(3));
            frame.diminuiQuantidade(1);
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

            frame.iniciarPedido(numero);
            assertEquals(2, componente(frame, CCTabela.class).getRowCount());
            // The next order starts new; empty, it is refused.
            frame.iniciarPedido(numero + 1);
            frame.gravar();
        });
        assertEquals("Pedido sem itens!", TesteSwing.ultimoAviso());
        assertNull(new RegistroOrcamento().getDados(numero + 1));
    }
}
