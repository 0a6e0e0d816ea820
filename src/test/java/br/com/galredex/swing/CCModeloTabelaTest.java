/*
 * Checks how the table model holds its content, and the selection background events of CCTabela.
 */
package br.com.galredex.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CCModeloTabelaTest {

    @Test
    void conteudoNuloEsvaziaEEdicoesAparecem() {
        CCModeloTabela modelo = new CCModeloTabela();
        modelo.setTitulos(new String[] {"Email"});
        // The row has one more cell than there are titles; the extra cell is kept and returned by
        // getConteudo.
        modelo.setConteudo(new String[][] {{"a@b.com", "7"}});
        modelo.setValueAt("c@d.com", 0, 0);
        assertEquals("c@d.com", modelo.getConteudo()[0][0]);
        assertEquals("7", modelo.getConteudo()[0][1]);

        // null empties the model: there are zero rows, and a zero-length array comes back rather
        // than null.
        modelo.setConteudo(null);
        assertEquals(0, modelo.getRowCount());
        assertEquals(0, modelo.getConteudo().length);
    }

    @Test
    void selecaoDeLinhaAvisaSelectionBackground() throws Exception {
        // The Swing components are built and driven on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            CCModeloTabela modelo = new CCModeloTabela();
            modelo.setTitulos(new String[] {"Data"});
            modelo.setConteudo(new String[][] {{"1"}, {"2"}});
            CCTabela tabela = new CCTabela();
            tabela.setModel(modelo);
            List<Object> eventos = new ArrayList<>();
            tabela.addPropertyChangeListener("selectionBackground", e -> eventos.add(e.getNewValue()));
            // Each change of the selected row fires one selectionBackground change, so two
            // selections give two events, and emptying the content fires none.
            tabela.setRowSelectionInterval(0, 0);
            tabela.setRowSelectionInterval(1, 1);
            assertEquals(2, eventos.size());
            modelo.setConteudo(null);
            assertEquals(2, eventos.size());
            assertTrue(eventos.get(0) != null);
        });
    }
}
