package br.com.galredex.conversores;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for display with a digit mask, as java.text.DecimalFormat reads a pattern:
 * '#' is a digit, ',' separates groups of digits and '.' is the decimal point. The number of
 * digits after '.' is the fixed number of decimals (rounded half up); the integer part is never
 * cut to the mask's width. The output uses the mask's own symbols, so it can be read again by
 * aplicar and by ConversorTipos.
 */
public final class FormatoNumerico {

    /** Larger exponents are not taken as numbers (they would expand to huge texts). */
    private static final int MAIOR_ESCALA = 1000;

    private FormatoNumerico() {
    }

    /**
     * The value formatted with the mask. The value is a plain number ("1234.5"), an earlier output
     * of this method ("1,234.50") or BigDecimal.toString() ("1.2E+3"). Null, blank or unreadable
     * values give "".
     */
    public static String aplicar(String valor, String mascara) {
        if (valor == null || valor.isBlank() || mascara == null) {
            return "";
        }
        BigDecimal numero;
        try {
            numero = new BigDecimal(valor.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return "";
        }
        if (Math.abs(numero.scale()) > MAIOR_ESCALA) {
            return "";
        }
        int ponto = mascara.indexOf('.');
        String inteira = ponto < 0 ? mascara : mascara.substring(0, ponto);
        int decimais = ponto < 0 ? 0 : contarDigitos(mascara.substring(ponto + 1));
        int virgula = inteira.lastIndexOf(',');

        DecimalFormat formato = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        formato.setMinimumFractionDigits(decimais);
        formato.setMaximumFractionDigits(decimais);
        formato.setGroupingUsed(virgula >= 0);
        if (virgula >= 0) {
            formato.setGroupingSize(contarDigitos(inteira.substring(virgula + 1)));
        }
        // Rounded here, so that a small negative value that rounds to zero shows no minus sign.
        return formato.format(numero.setScale(decimais, RoundingMode.HALF_UP));
    }

    private static int contarDigitos(String parte) {
        int n = 0;
        for (char c : parte.toCharArray()) {
            if (c == '#' || c == '0' || c == '9') {
                n++;
            }
        }
        return n;
    }
}
