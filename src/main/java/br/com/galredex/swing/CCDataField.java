package br.com.galredex.swing;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One-line date field in the format dd/MM/yyyy. The user types digits and the slashes are added
 * by themselves; a user edit marks the enclosing IPanelEntradaDados as changed (see
 * {@link #setInformarAlteracao}).
 */
public class CCDataField extends CampoEntrada {

    private static final String FORMATO = "dd/MM/yyyy";
    private static final String MASCARA = "##/##/####";

    public CCDataField() {
        setColumns(MASCARA.length());
    }

    /**
     * The date shown, or null when the field is empty or does not hold a valid date (31/02/2024).
     * Eight plain digits (ddMMyyyy) are read too.
     */
    public Date getDate() {
        String texto = getText().trim();
        if (texto.matches("\\d{8}")) {
            texto = texto.substring(0, 2) + "/" + texto.substring(2, 4) + "/" + texto.substring(4);
        }
        if (!texto.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return null;
        }
        SimpleDateFormat formato = new SimpleDateFormat(FORMATO);
        formato.setLenient(false);
        ParsePosition posicao = new ParsePosition(0);
        Date data = formato.parse(texto, posicao);
        return posicao.getIndex() == texto.length() ? data : null;
    }

    /**
     * Shows the date; null clears the field.
     */
    public void setDate(Date data) {
        setText(data == null ? "" : new SimpleDateFormat(FORMATO).format(data));
    }

    /**
     * A Date is shown as a date and null clears; anything else is shown as its text.
     */
    @Override
    public void setValue(Object valor) {
        if (valor == null || valor instanceof Date) {
            setDate((Date) valor);
        } else {
            setText(valor.toString());
        }
    }

    /**
     * The same as {@link #getDate()}.
     */
    @Override
    public Object getValue() {
        return getDate();
    }

    @Override
    String filtrarEntrada(String atual, int inicio, int removidos, String texto) {
        return Mascara.filtrar(MASCARA, MASCARA.length(), atual, inicio, removidos, texto);
    }
}
