/*
 * Checks the lenient text-to-number reading of ConversorTipos and the mask formatting of
 * FormatoNumerico.
 */
package br.com.galredex.conversores;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConversoresTest {

    private static long ler(String texto) {
        ConversorTipos c = new ConversorTipos();
        c.setValorBase(texto);
        return c.getLong();
    }

    @Test
    void conversorLeTextoLeniente() {
        assertEquals(0, ler("  "));
        assertEquals(0, ler(null));
        assertEquals(0, ler("cCTextNumerico1"));
        // The comma is taken as a thousands separator, so " 1,050 " reads as 1050, and 12.9 is cut
        // to 12 rather than rounded.
        assertEquals(1050, ler(" 1,050 "));
        assertEquals(12, ler("12.9"));
        // An exponent too large to fit reads as 0, the same as blank, null or non-numeric text.
        assertEquals(0, ler("1E999999999"));
        ConversorTipos c = new ConversorTipos();
        // 5,000,000,000 is beyond the int range, so getInteger gives 0 while getString keeps every
        // digit.
        c.setValorBase(5_000_000_000L);
        assertEquals(0, c.getInteger());
        assertEquals("5000000000", c.getString());
    }

    @Test
    void formatoSegueAMascara() {
        // A mask shorter than the integer part does not cut digits, and formatting an already
        // formatted value changes nothing.
        assertEquals("1050", FormatoNumerico.aplicar("1050", "##"));
        assertEquals("30", FormatoNumerico.aplicar(FormatoNumerico.aplicar("30", "##"), "###"));
        assertEquals("1,234,567.50", FormatoNumerico.aplicar("1234567.5", "###,###.##"));
        assertEquals("1,200.00", FormatoNumerico.aplicar("1.2E+3", "###,###.##"));
        assertEquals("0.00", FormatoNumerico.aplicar("0", "###,###.##"));
        assertEquals("1234.57", FormatoNumerico.aplicar("1,234.567", "######.##"));
        // Extra decimals are rounded at the mask's last place: 5.12345 to four places gives
        // 5.1235, and 1,234.567 to two gives 1234.57.
        assertEquals("5.1235", FormatoNumerico.aplicar("5.12345", "###.####"));
        assertEquals("", FormatoNumerico.aplicar("abc", "##"));
        assertEquals("", FormatoNumerico.aplicar(null, "##"));
    }
}
