package br.com.galredex.conversores;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Holds one whole number and hands it out as long, int or text. Text is read leniently, since it
 * comes from form fields and masks: it is trimmed, the grouping commas are dropped ("1,050" is
 * 1050) and only the integer part counts ("12.9" is 12). Blank or unreadable text, and values out
 * of range, count as 0; nothing is thrown.
 */
public class ConversorTipos {

    private static final BigDecimal MAIOR_LONG = BigDecimal.valueOf(Long.MAX_VALUE);

    private long _valor;

    public void setValorBase(String valor) {
        _valor = ler(valor);
    }

    public void setValorBase(long valor) {
        _valor = valor;
    }

    public long getLong() {
        return _valor;
    }

    /** The value as int, or 0 when it does not fit. */
    public int getInteger() {
        return _valor >= Integer.MIN_VALUE && _valor <= Integer.MAX_VALUE ? (int) _valor : 0;
    }

    /** The value as plain digits (with a minus sign when negative). */
    public String getString() {
        return String.valueOf(_valor);
    }

    private static long ler(String texto) {
        if (texto == null) {
            return 0;
        }
        String limpo = texto.trim().replace(",", "");
        try {
            BigDecimal numero = new BigDecimal(limpo);
            // Checked before setScale, so that an exponent like 1E999999999 is never expanded.
            if (numero.abs().compareTo(MAIOR_LONG) > 0 || numero.abs().compareTo(BigDecimal.ONE) < 0) {
                return 0;
            }
            return numero.setScale(0, RoundingMode.DOWN).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return 0;
        }
    }
}
