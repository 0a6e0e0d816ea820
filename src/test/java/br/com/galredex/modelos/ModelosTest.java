/*
 * Checks order totals and validation, and how a payment condition's installment count lines up
 * with the installments added to it.
 */
package br.com.galredex.modelos;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class ModelosTest {

    @Test
    void totaisDoOrcamento() {
        Orcamento o = new Orcamento();
        assertFalse(o.getDadosConsistentes());
        assertEquals("Pedido sem itens!", o.getDescricaoErro());
        assertEquals("0", o.getValorTotal().toString());
        ItemOrcamento i = new ItemOrcamento();
        i.setQuantidade(new BigDecimal("2"));
        i.setValorUnitario(new BigDecimal("1.25"));
        // Quantity becomes 2 + 1 = 3, so the products total 3 × 1.25 = 3.75 and the order totals
        // 3.75 + 10 freight − 0.75 discount = 13.
        i.addQuantidade(BigDecimal.ONE);
        o.adicionaItem(i);
        o.setValorFrete(new BigDecimal("10"));
        o.setValorDesconto(new BigDecimal("0.75"));
        assertEquals(0, new BigDecimal("3.75").compareTo(o.getValorProdutos()));
        assertEquals(0, new BigDecimal("13").compareTo(o.getValorTotal()));
        assertTrue(o.getDadosConsistentes());
        o.eliminaItem(0);
        assertEquals(0, o.getNumeroItens());
    }

    @Test
    void numeroDeParcelasConsistente() {
        CondicaoPagamento c = new CondicaoPagamento();
        // Setting the count first creates placeholder installments, and the second of them has
        // prazo 30.
        c.setNumeroParcelas(2);
        assertEquals(30, c.getParcela(1).getPrazo());
        for (int prazo : new int[] {10, 20}) {
            ParcelaCondicaoPagamento p = new ParcelaCondicaoPagamento();
            p.setPrazo(prazo);
            c.adicionaParcela(p);
        }
        assertEquals(2, c.getNumeroParcelas());
        assertEquals(20, c.getParcela(1).getPrazo());
        c.adicionaParcela(new ParcelaCondicaoPagamento());
        assertEquals(3, c.getNumeroParcelas());
        // Lowering the count keeps the first installment, and index 1 then answers null.
        c.setNumeroParcelas(1);
        assertEquals(10, c.getParcela(0).getPrazo());
        assertNull(c.getParcela(1));
    }
}
