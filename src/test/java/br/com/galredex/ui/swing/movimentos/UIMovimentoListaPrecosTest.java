/*
 * Checks UIMovimentoListaPrecos. Prices typed for a list start are saved, shown again when that
 * start is reopened, and offered to a later start. Changing the hour field reloads the list that
 * starts at the new hour. abrir sets the start date and hour on PanelMovListaPrecos, then calls
 * exibirDados. The table keeps the price in column 0, the name in column 1 and the product id, as
 * text, in column 3.
 */
package br.com.galredex.ui.swing.movimentos;

import static br.com.galredex.ui.swing.movimentos.AuxiliarMovimentos.componente;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroListaPrecos;
import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.ui.swing.movimentos.paineis.PanelMovListaPrecos;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class UIMovimentoListaPrecosTest {

    @Test
    void listaGravadaReabertaEUsadaDepoisDoInicio() {
        Produto p = AuxiliarMovimentos.produto("Lista P");
        Produto q = AuxiliarMovimentos.produto("Lista Q");
        TesteSwing.edt(() -> {
            UIMovimentoListaPrecos frame = abrir(1, 8);
            JButton buscar = TesteSwing.buscar(frame, JButton.class, "Buscar produtos");
            assertTrue(buscar.isEnabled());
            // Buscar produtos fills the table with stored products, p and q among them.
            buscar.doClick();
            CCTabela tabela = componente(frame, CCTabela.class);
            tabela.setValueAt("12.50", linha(tabela, p), 0);
            tabela.setValueAt("3", linha(tabela, q), 0);
            assertTrue(frame.getAlterado());
            assertTrue(frame.gravar());

            // Reopening the same start, 1 March 2090 at 8, shows the saved price.
            frame = abrir(1, 8);
            tabela = componente(frame, CCTabela.class);
            assertPreco("12.50", tabela.getValueAt(linha(tabela, p), 0));

            // A later start gets these prices.
            frame = abrir(2, 0);
            tabela = componente(frame, CCTabela.class);
            // The start of 2 March at 0 has no list of its own, so the table is empty. setProdutos
            // fills it, and the asserts expect q with the price 3 from the list of 1 March.
            assertEquals(0, tabela.getRowCount());
            componente(frame, PanelMovListaPrecos.class).setProdutos(frame.getProdutos());
            assertEquals(q.getNome(), tabela.getValueAt(linha(tabela, q), 1));
            assertPreco("3", tabela.getValueAt(linha(tabela, q), 0));
        });
    }

    @Test
    void horaAlteradaMostraAListaQueComecaEntao() {
        Produto p = AuxiliarMovimentos.produto("Hora P");
        ListaPrecos lista = new ListaPrecos();
        // Month 2 is March, so this list starts on 5 March 2090 at 8:00 with p at 7.25.
        lista.setInicio(new GregorianCalendar(2090, 2, 5, 8, 0).getTime());
        lista.adicionaProduto(p, new BigDecimal("7.25"));
        assertTrue(new RegistroListaPrecos().setDados(lista));
        TesteSwing.edt(() -> {
            UIMovimentoListaPrecos frame = abrir(5, 9);
            CCTabela tabela = componente(frame, CCTabela.class);
            assertEquals(0, tabela.getRowCount());
            // 8 typed over 9, then the field is left.
            CCTextNumerico hora = TesteSwing.buscar(frame, CCTextNumerico.class, "HoraInicial");
            hora.selectAll();
            hora.replaceSelection("8");
            // The test calls each focus listener directly instead of moving real focus, so the
            // field's leave handler runs and reloads the table for 8:00.
            for (FocusListener ouvinte : hora.getFocusListeners()) {
                ouvinte.focusLost(new FocusEvent(hora, FocusEvent.FOCUS_LOST));
            }
            assertEquals(1, tabela.getRowCount());
            assertPreco("7.25", tabela.getValueAt(0, 0));
        });
    }

    /** The frame on the list of 2090-03-dia at hora. */
    private static UIMovimentoListaPrecos abrir(int dia, int hora) {
        UIMovimentoListaPrecos frame = new UIMovimentoListaPrecos();
        AuxiliarMovimentos.exibir(frame);
        PanelMovListaPrecos painel = componente(frame, PanelMovListaPrecos.class);
        painel.setDataInicio(new GregorianCalendar(2090, 2, dia).getTime());
        painel.setHoraInicio(hora);
        frame.exibirDados();
        return frame;
    }

    /**
     * Finds the row whose column 3 holds the product's id; -1 when absent.
     */
    private static int linha(CCTabela tabela, Produto produto) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (String.valueOf(produto.getId()).equals(tabela.getValueAt(i, 3))) {
                return i;
            }
        }
        return -1;
    }

    private static void assertPreco(String esperado, Object celula) {
        // Compares by value through the cell's text, so "12.50" and "12.5" match.
        assertEquals(0, new BigDecimal(esperado).compareTo(new BigDecimal(celula.toString())));
    }
}
