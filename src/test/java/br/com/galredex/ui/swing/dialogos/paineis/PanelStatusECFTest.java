/*
 * Drives PanelStatusECF through its own buttons against the ImpressoraFiscal held in the test's
 * field, then reads the panel's private text fields by reflection to check what each job wrote.
 * JUnit builds a new test instance per test, so every test starts with a fresh printer: full paper
 * roll, document counter at 0 and no Redução Z. abrir sets the TesteSwing flags responderSim and
 * confirmarOk before building the panel on the event thread. fechar turns confirmarOk back off
 * after each test.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import static br.com.galredex.TesteSwing.clicar;
import static br.com.galredex.TesteSwing.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.impressorafiscal.ImpressoraFiscal;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The ECF jobs through the status panel's own buttons, on the simulated printer. */
class PanelStatusECFTest {

    private final ImpressoraFiscal impressora = new ImpressoraFiscal();
    private PanelStatusECF panel;

    @BeforeEach
    void abrir() {
        TesteSwing.responderSim = true;
        TesteSwing.confirmarOk = true;
        edt(() -> {
            panel = new PanelStatusECF();
            panel.setImpressoraFiscal(impressora);
        });
    }

    @AfterEach
    void fechar() {
        TesteSwing.confirmarOk = false;
    }

    /**
     * Reads the field named "jTextField" plus nome, so "Status" reads jTextFieldStatus. Renaming a
     * field in the panel makes getDeclaredField throw NoSuchFieldException here.
     */
    private String campo(String nome) throws Exception {
        java.lang.reflect.Field f = PanelStatusECF.class.getDeclaredField("jTextField" + nome);
        f.setAccessible(true);
        return ((JTextField) f.get(panel)).getText();
    }

    @Test
    void verificarPreencheOsCincoCampos() throws Exception {
        edt(() -> clicar(panel, "Verificar!"));
        assertEquals("Impressora em estado de espera", campo("Status"));
        assertEquals(impressora.getNumeroSerie(), campo("NumeroSerie"));
        assertEquals("Nenhuma", campo("UltimaReducao"));
        // The printer numbers no document until it prints one, so a fresh printer reports 0.
        assertEquals("0", campo("UltimoCupom"));
        assertTrue(campo("DataHora").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void reducaoZConfirmadaEncerraODia() throws Exception {
        edt(() -> clicar(panel, "Redução Z"));
        assertEquals("Redução Z emitida no dia de hoje", campo("Status"));
        assertFalse(TesteSwing.buscar(panel, JButton.class, "Redução Z").isEnabled());
        assertEquals("1", campo("UltimoCupom"));
        assertFalse(campo("UltimaReducao").equals("Nenhuma"));
        assertFalse(impressora.reducaoZ());
    }

    @Test
    void leituraXFalhaSemPapelECancelarCupomMostraOErro() throws Exception {
        edt(() -> clicar(panel, "Cancelar Cupom"));
        assertEquals("Nenhum cupom aberto para cancelar", TesteSwing.ultimoAviso());
        // Every Leitura X uses up one document of the roll. After CAPACIDADE_BOBINA (100)
        // successful readings the roll is empty, so the panel's own Leitura X must fail with the
        // out-of-paper error.
        for (int i = 0; i < ImpressoraFiscal.CAPACIDADE_BOBINA; i++) {
            assertTrue(impressora.leituraX());
        }
        edt(() -> {
            clicar(panel, "Leitura X");
            assertEquals("Impressora sem papel", TesteSwing.ultimoAviso());
            // Verificar after the failure copies the printer's out-of-paper state into the Status
            // field.
            clicar(panel, "Verificar!");
        });
        assertEquals("Impressora sem papel", campo("Status"));
    }
}
