/*
 * Tests, through the Registro classes, that an Orcamento keeps its items, freight and total when
 * it is saved, read back and changed. They also check that a price list is chosen by its start
 * date. produto inserts a product so that items and lists can store its id, item builds one order
 * line, and preco finds a product's price in a list.
 */
package br.com.galredex.controles;

import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.modelos.*;
import java.math.BigDecimal;
import java.util.Date;
import org.junit.jupiter.api.Test;

class MovimentosTest {

    private static Produto produto(String nome) {
        Produto p = new Produto();
        p.setNome(nome);
        // The insert must succeed so the product has an id for items and lists to refer to.
        assertTrue(new RegistroProduto().setDadosInsercao(p));
        return p;
    }

    private static ItemOrcamento item(Produto p, String quantidade, String preco) {
        ItemOrcamento i = new ItemOrcamento();
        i.setProduto(p);
        // Values come in as strings so BigDecimal keeps the exact decimals.
        i.setQuantidade(new BigDecimal(quantidade));
        i.setValorUnitario(new BigDecimal(preco));
        return i;
    }

    @Test
    void orcamentoGravaEAlteraItens() {
        Produto a = produto("Orc produto A");
        Produto b = produto("Orc produto B");
        Orcamento o = new Orcamento();
        o.adicionaItem(item(a, "2", "10.50"));
        o.adicionaItem(item(b, "1", "3"));
        o.setValorFrete(new BigDecimal("5"));
        RegistroOrcamento reg = new RegistroOrcamento();
        assertTrue(reg.setDadosInsercao(o));
        // The insert sets the number, so a value above zero shows one was assigned.
        assertTrue(o.getNumero() > 0);

        Orcamento lido = reg.getDados(o.getNumero());
        assertEquals(2, lido.getNumeroItens());
        assertEquals("Orc produto B", lido.getItem(1).getProduto().getNome());
        // 2 × 10.50 + 1 × 3 + 5 freight = 29. compareTo ignores scale, so 29 and 29.00 both pass.
        assertEquals(0, new BigDecimal("29").compareTo(lido.getValorTotal()));

        // Removing row 0 moves item B to position 0, so the delivery value set here goes on B,
        // which the re-read then checks.
        lido.eliminaItem(0);
        lido.getItem(0).setEntrega(7);
        assertTrue(reg.setDadosAlteracao(lido));
        lido = reg.getDados(o.getNumero());
        assertEquals(1, lido.getNumeroItens());
        assertEquals(b.getId(), lido.getItem(0).getProduto().getId());
        assertEquals(7, lido.getItem(0).getEntrega());
        assertNull(reg.getDados(-5));
    }

    @Test
    void listaEmVigorEscolhidaPeloMomento() {
        Produto a = produto("Lista produto A");
        Produto b = produto("Lista produto B");
        Date t1 = new Date(-631_152_000_000L); // 1950
        Date t2 = new Date(t1.getTime() + 86_400_000L);
        RegistroListaPrecos reg = new RegistroListaPrecos();
        // Two lists are saved: from t1 with A at 10, and from t2 with A at 20.
        for (Date t : new Date[] {t1, t2}) {
            ListaPrecos l = new ListaPrecos();
            l.setInicio(t);
            l.adicionaProduto(a, new BigDecimal(t == t1 ? "10" : "20"));
            assertTrue(reg.setDados(l));
        }
        // One millisecond after t2 picks the t2 list, and one before t2 picks the t1 list. B was
        // never priced but still appears at 0. Before t1, A also appears at 0.
        assertEquals("20", preco(reg.getProdutos(new Date(t2.getTime() + 1)), a));
        assertEquals("10", preco(reg.getProdutos(new Date(t2.getTime() - 1)), a));
        assertEquals("0", preco(reg.getProdutos(new Date(t2.getTime() - 1)), b));
        assertEquals("0", preco(reg.getProdutos(new Date(t1.getTime() - 1)), a));
        // The list in force exactly at t1 is the one starting at t1, so the start moment is
        // inclusive.
        assertEquals(t1, reg.getProdutos(t1).getInicio());

        // getDados matches only an exact start date: t2's list holds just A, and a moment later
        // gives null.
        ListaPrecos l2 = reg.getDados(t2);
        assertEquals(1, l2.getTotalProdutos());
        assertEquals(a.getId(), l2.getProduto(0).getId());
        assertNull(reg.getDados(new Date(t2.getTime() + 1)));
    }

    /**
     * The result drops trailing zeros, so 10.00 gives "10". It is null when the product is missing
     * from the list.
     */
    private static String preco(ListaPrecos lista, Produto p) {
        for (int i = 0; i < lista.getTotalProdutos(); i++) {
            if (lista.getProduto(i).getId() == p.getId()) {
                return lista.getPreco(i).stripTrailingZeros().toPlainString();
            }
        }
        return null;
    }
}
