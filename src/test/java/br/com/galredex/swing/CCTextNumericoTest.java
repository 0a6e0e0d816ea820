/*
 * Checks CCTextNumerico. Non-numeric text is refused and the mask sets the decimal scale. Typed
 * values take the comma as decimal separator, and a value outside the allowed range is rolled back
 * with one warning.
 */
package br.com.galredex.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CCTextNumericoTest {

    @Test
    void mascaraInteiraDaEscalaZero() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CCTextNumerico campo = new CCTextNumerico();
            campo.setText("cCTextNumerico1");
            assertEquals("", campo.getText());
            assertNull(campo.getDecimalValue());
            // A mask with no decimal part gives scale 0, and typing a decimal part is refused.
            campo.setMascaraEdicao("##");
            campo.setValue(12);
            assertEquals("12", campo.getText());
            assertEquals(0, campo.getDecimalValue().scale());
            campo.replaceSelection(".5");
            assertEquals("12", campo.getText());
        });
    }

    @Test
    void valorForaDoIntervaloVoltaAoAnterior() throws Exception {
        // Warnings are counted from this point, so warnings from other tests do not matter.
        int avisos = TesteSwing.AVISOS.size();
        SwingUtilities.invokeAndWait(() -> {
            CCTextNumerico campo = new CCTextNumerico();
            campo.setMascaraEdicao("##.##");
            campo.setMenorValor(BigDecimal.ZERO);
            campo.setMaiorValor(new BigDecimal(99));
            campo.setValue(new BigDecimal("10"));
            assertEquals("10.00", campo.getText());

            campo.selectAll();
            // The comma is read as the decimal point and the ##.## mask fills two places, so 5,5
            // becomes 5.50.
            campo.replaceSelection("5,5");
            assertEquals(new BigDecimal("5.50"), campo.getDecimalValue());
            assertTrue(campo.verificarIntervalo());
            assertEquals("5.50", campo.getText());

            campo.selectAll();
            // 99.5 is above the maximum of 99, so the check fails and the text returns to the last
            // accepted value.
            campo.replaceSelection("99.5");
            assertFalse(campo.verificarIntervalo());
            assertEquals("5.50", campo.getText());
        });
        // Waits after leaving the event thread, so a warning shown later is still counted.
        Thread.sleep(500);
        assertEquals(avisos + 1, TesteSwing.AVISOS.size());
    }
}
