package br.com.galredex.swing;

import java.util.Locale;

/**
 * Text field with an input mask.
 * <p>
 * Mask syntax (not MaskFormatter's): {@code #} or {@code 9} a digit, {@code A} a letter, {@code ?}
 * a letter or a digit, {@code *} any character; other characters are literals. The mask is a
 * per-position filter of what the user types, and its length is the maximum length; the text may
 * be shorter. Text set by the program (setText, setValue) passes unharmed, formatting characters
 * included, so "12.345.678/0001-95" can be shown in a 14-{@code #} field.
 */
public class CCTextFormatado extends CampoEntrada {

    private static final Locale BRASIL = new Locale("pt", "BR");

    private String _mascara;
    private int _tamanho;
    private boolean _maiusculas;

    /**
     * Sets the input mask; null or "" removes it. The current text is kept as it is.
     */
    public void setMascaraEdicao(String mascara) {
        _mascara = (mascara == null || mascara.isEmpty()) ? null : mascara;
    }

    /**
     * Upper-cases the text typed by the user and the text set by the program, the current text
     * included.
     */
    public void setMaiusculas(boolean maiusculas) {
        _maiusculas = maiusculas;
        if (maiusculas) {
            String texto = getText();
            if (!texto.equals(texto.toUpperCase(BRASIL))) {
                setText(texto);
            }
        }
    }

    /**
     * Maximum length of typed text; 0 means no limit other than the mask's length.
     */
    public void setTamanho(int tamanho) {
        _tamanho = Math.max(0, tamanho);
    }

    /**
     * The text without the formatting characters . - / ( ) and spaces.
     */
    public String getTextoPlano() {
        return getText().replaceAll("[.\\-/() ]", "");
    }

    @Override
    public void setText(String texto) {
        super.setText(_maiusculas && texto != null ? texto.toUpperCase(BRASIL) : texto);
    }

    /**
     * Shows the value's text; null clears the field.
     */
    @Override
    public void setValue(Object valor) {
        setText(valor == null ? "" : valor.toString());
    }

    /**
     * The current text.
     */
    @Override
    public Object getValue() {
        return getText();
    }

    @Override
    String filtrarEntrada(String atual, int inicio, int removidos, String texto) {
        String digitado = _maiusculas ? texto.toUpperCase(BRASIL) : texto;
        return Mascara.filtrar(_mascara, getTamanhoMaximo(), atual, inicio, removidos, digitado);
    }

    private int getTamanhoMaximo() {
        if (_mascara == null) {
            return _tamanho;
        }
        return _tamanho > 0 ? Math.min(_tamanho, _mascara.length()) : _mascara.length();
    }
}
