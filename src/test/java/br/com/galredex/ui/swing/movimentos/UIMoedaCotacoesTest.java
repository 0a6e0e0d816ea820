/*
 * Checks UIMoedaCotacoes: paging over the quotations of the currency chosen in the combo box, and
 * adding or altering quotations through the PanelAlteraCotacao dialog. A timer, running for the
 * whole test, finds each showing quotation dialog and passes it to responder. responder types
 * whatever _valor holds at that moment, so the test sets _valor before each alterarCotacao call.
 * After the event-thread block ends, the stored quotations are read back through RegistroMoeda.
 */
package br.com.galredex.ui.swing.movimentos;

import static br.com.galredex.ui.swing.movimentos.AuxiliarMovimentos.componente;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroMoeda;
import br.com.galredex.modelos.Moeda;
import br.com.galredex.modelos.MoedaCotacao;
import br.com.galredex.swing.CCComboBox;
import br.com.galredex.swing.CCDataField;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.PanelOkCancelar;
import br.com.galredex.swing.botoes.BotaoAnterior;
import br.com.galredex.swing.botoes.BotaoPrimeiro;
import br.com.galredex.swing.botoes.BotaoProximo;
import br.com.galredex.swing.botoes.BotaoUltimo;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraCotacao;

import java.awt.Component;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class UIMoedaCotacoesTest {

    private final RegistroMoeda _registro = new RegistroMoeda();
    /** Typed in the quotation dialog; null: nothing. */
    private volatile String _valor;

    @Test
    void paginasDaMoedaEscolhidaEInclusaoAlteracao() {
        Moeda dolar = moeda("Dólar", 23);
        Moeda euro = moeda("Euro", 1);
        // Swing timers fire on the event thread, so this one still runs while alterarCotacao waits
        // in a modal dialog. Unlike comDialogo, it keeps polling and answers every dialog that
        // appears.
        Timer vigia = new Timer(50, e -> {
            for (Window janela : Window.getWindows()) {
                if (janela.isShowing() && componente(janela, PanelAlteraCotacao.class) != null) {
                    responder((JDialog) janela);
                }
            }
        });
        vigia.start();
        try {
            TesteSwing.edt(() -> {
                UIMoedaCotacoes frame = new UIMoedaCotacoes();
                AuxiliarMovimentos.exibir(frame);
                CCComboBox moedas = componente(frame, CCComboBox.class);
                CCTabela tabela = componente(frame, CCTabela.class);
                moedas.setSelectedItem(dolar.getNome());
                // The frame opens on the last page. With 23 quotations and pages of 10 rows, that
                // page starts at 21/01.
                assertEquals("21/01/2020", tabela.getValueAt(0, 0));
                clicar(frame, BotaoPrimeiro.class, 10, "01/01/2020");
                clicar(frame, BotaoProximo.class, 10, "11/01/2020");
                // Pages run 01/01 to 10/01, 11/01 to 20/01, then 21/01 to 23/01, which is 3 rows.
                // A second Próximo on the last page stays there.
                clicar(frame, BotaoProximo.class, 3, "21/01/2020");
                clicar(frame, BotaoProximo.class, 3, "21/01/2020");
                clicar(frame, BotaoAnterior.class, 10, "11/01/2020");
                clicar(frame, BotaoUltimo.class, 3, "21/01/2020");
                tabela.setRowSelectionInterval(1, 1);
                assertTrue(TesteSwing.buscar(frame, JButton.class, "Alterar").isEnabled());

                // The euro starts with one quotation, on 01/01/2020. The first call adds 5.5,
                // dated 01/01/2021 by responder. The second call alters row 1, the added row, to
                // 6.25. The third types nothing, and the count of 2 checked below shows it stored
                // nothing.
                moedas.setSelectedItem(euro.getNome());
                _valor = "5.5";
                frame.alterarCotacao(-1);
                _valor = "6.25";
                frame.alterarCotacao(1);
                _valor = null;
                frame.alterarCotacao(-1);
            });
        } finally {
            // Stopped in finally so a failed assertion does not leave the timer answering dialogs
            // of later tests.
            vigia.stop();
        }
        MoedaCotacao[] cotacoes = _registro.getCotacoes(euro.getId());
        assertEquals(2, cotacoes.length);
        // compareTo ignores scale, so 6.25 matches 6.250 as stored.
        assertEquals(0, new BigDecimal("6.25").compareTo(cotacoes[1].getValorCompra()));
    }

    /**
     * Quotations fall on consecutive days from 1 January 2020 (month 0 is January) with purchase
     * values 1, 2, …, cotacoes.
     */
    private Moeda moeda(String nome, int cotacoes) {
        Moeda moeda = new Moeda();
        moeda.setNome(nome + " " + System.nanoTime());
        assertTrue(_registro.setDadosInsercao(moeda));
        for (int i = 0; i < cotacoes; i++) {
            MoedaCotacao cotacao = new MoedaCotacao();
            cotacao.setData(new GregorianCalendar(2020, 0, 1 + i).getTime());
            cotacao.setValorCompra(new BigDecimal(i + 1));
            _registro.setCotacao(moeda.getId(), cotacao);
        }
        return moeda;
    }

    /**
     * Presses the first button of class b, then checks the row count and the date in row 0, column
     * 0.
     */
    private static void clicar(UIMoedaCotacoes frame, Class<? extends JButton> b, int linhas, String data) {
        componente(frame, b).doClick();
        CCTabela tabela = componente(frame, CCTabela.class);
        assertEquals(linhas, tabela.getRowCount());
        assertEquals(data, tabela.getValueAt(0, 0));
    }

    /** Types the values (and a date) and presses OK; a refused dialog is cancelled. */
    private void responder(JDialog dialogo) {
        CCDataField data = componente(dialogo, CCDataField.class);
        // Only direct children of PanelAlteraCotacao are scanned. A date already in the field is
        // kept; an empty one gets 1 January 2021, after every 2020 quotation, so a new quotation
        // sorts last.
        for (Component campo : componente(dialogo, PanelAlteraCotacao.class).getComponents()) {
            if (campo instanceof CCTextNumerico && _valor != null) {
                ((CCTextNumerico) campo).setValue(new BigDecimal(_valor));
                data.setDate(data.getDate() != null ? data.getDate() : new GregorianCalendar(2021, 0, 1).getTime());
            }
        }
        PanelOkCancelar botoes = componente(dialogo, PanelOkCancelar.class);
        botoes.botaoOk().doClick();
        // When OK is refused the dialog stays showing; cancelling it lets the modal call in the
        // test return.
        if (dialogo.isShowing()) {
            botoes.botaoCancelar().doClick();
        }
    }
}
