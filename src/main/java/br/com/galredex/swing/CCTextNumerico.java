package br.com.galredex.swing;

import br.com.galredex.swing.formularios.Avisos;

import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Numeric field.
 * <p>
 * Masks: {@code #} is an integer digit before the {@code .} and a decimal place after it;
 * {@code ,} (grouping) only separates digit groups in the mask and is not shown. So "##" takes
 * two-digit whole numbers and "###,###.##" six integer digits with two decimal places. The user
 * may type digits and one decimal separator ({@code ,} or {@code .}, always shown as {@code .});
 * a minus sign only when the lower limit allows negatives. The text is always plain: "12", "18.50".
 * <p>
 * Text set by the program is read as a number ("18,50", "1.234,56", "12" and "18.5" all work) and
 * shown with the mask's decimal places; text that is not a number (such as a designer placeholder)
 * leaves the field empty.
 * <p>
 * Limits: when the field loses focus, or fires its ActionEvent (Enter, when it has action
 * listeners), a value outside [{@link #setMenorValor}, {@link #setMaiorValor}] is refused: the last
 * accepted text comes back (before the callers' focus or action listeners run), a warning is shown
 * and the field asks for the focus again. The last accepted text is the last one set by the program
 * or accepted by a check. As a table cell editor (DefaultCellEditor), a refused value that the
 * table has already committed (the table keeps Enter and clicks for itself) is replaced in the cell
 * by the last accepted value when the editor is removed; editing starts with the text selected.
 */
public class CCTextNumerico extends CCTextFormatado {

    /** Integer digits allowed, -1 without a mask. */
    private int _digitosInteiros = -1;
    /** Decimal places of the mask, -1 without a mask (free). */
    private int _casasDecimais = -1;
    private BigDecimal _menorValor;
    private BigDecimal _maiorValor;
    /** The last text known to be acceptable, restored when a value is refused. */
    private String _textoAceito = "";

    public CCTextNumerico() {
        setHorizontalAlignment(RIGHT);
    }

    /**
     * Sets the numeric mask ("#", "##", "##.##", "###,###.##"...). The current value is shown again
     * with the new number of decimal places.
     */
    @Override
    public void setMascaraEdicao(String mascara) {
        if (mascara == null || mascara.isEmpty()) {
            _digitosInteiros = -1;
            _casasDecimais = -1;
        } else {
            int ponto = mascara.indexOf('.');
            _digitosInteiros = contarDigitos(ponto < 0 ? mascara : mascara.substring(0, ponto));
            _casasDecimais = ponto < 0 ? 0 : contarDigitos(mascara.substring(ponto + 1));
        }
        setText(getText());
    }

    public void setMenorValor(BigDecimal menorValor) {
        _menorValor = menorValor;
    }

    public void setMaiorValor(BigDecimal maiorValor) {
        _maiorValor = maiorValor;
    }

    /**
     * The value, with the mask's scale (0 for whole-number masks), or null when empty.
     */
    public BigDecimal getDecimalValue() {
        BigDecimal valor = converter(getText());
        if (valor != null && _casasDecimais >= 0) {
            valor = valor.setScale(_casasDecimais, RoundingMode.HALF_UP);
        }
        return valor;
    }

    /**
     * The same value as {@link #getDecimalValue()}: null when empty.
     */
    public Number getNumberValue() {
        return getDecimalValue();
    }

    /**
     * Shows a number (Integer, Long, BigDecimal, any Number) or a numeric text; null clears.
     */
    @Override
    public void setValue(Object valor) {
        setText(valor == null ? "" : valor.toString());
    }

    /**
     * The current value as a BigDecimal, or null when empty.
     */
    @Override
    public Object getValue() {
        return getDecimalValue();
    }

    @Override
    public void setText(String texto) {
        BigDecimal valor = texto == null ? null : converter(texto);
        super.setText(valor == null ? "" : formatar(valor));
        _textoAceito = getText();
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_LOST && !e.isTemporary() && !aceitarValor()) {
            // The value is restored before the callers' focus listeners run, so they see the
            // accepted one. The warning waits until the focus change is over: a modal dialog in the
            // middle of it would disturb the focus.
            SwingUtilities.invokeLater(this::avisarRecusa);
        }
        super.processFocusEvent(e);
    }

    @Override
    protected void fireActionPerformed() {
        // Enter: check first, so that a cell editor commits the accepted value.
        verificarIntervalo();
        super.fireActionPerformed();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (getParent() instanceof JTable) {
            // As a cell editor the cell's text is selected, so typing replaces the value instead
            // of being appended to it (and refused by the mask). A click that starts the edit
            // moves the caret afterwards, so the text is selected again once the click is done.
            selectAll();
            SwingUtilities.invokeLater(this::selectAll);
        }
    }

    @Override
    public void removeNotify() {
        if (getParent() instanceof JTable && !dentroIntervalo(getDecimalValue())) {
            JTable tabela = (JTable) getParent();
            int linha = tabela.getEditingRow();
            int coluna = tabela.getEditingColumn();
            boolean gravado = linha >= 0 && coluna >= 0 && getText().equals(tabela.getValueAt(linha, coluna));
            String aceito = _textoAceito;
            setText(aceito);
            if (gravado) {
                // The table has just committed the refused text; put the accepted one back.
                String mensagem = getMensagemIntervalo();
                tabela.setValueAt(aceito, linha, coluna);
                SwingUtilities.invokeLater(() -> Avisos.exibirAviso(tabela, mensagem));
            }
        }
        super.removeNotify();
    }

    /**
     * Checks the limits now. A value outside them is refused: the last accepted text is restored,
     * the warning is shown and the field asks for the focus again. An accepted value is shown with
     * the mask's decimal places.
     *
     * @return true when the value (or the empty field) is accepted
     */
    boolean verificarIntervalo() {
        if (aceitarValor()) {
            return true;
        }
        avisarRecusa();
        return false;
    }

    /**
     * Accepts the value within the limits (shown with the mask's decimal places, and remembered)
     * or restores the last accepted text.
     */
    private boolean aceitarValor() {
        BigDecimal valor = getDecimalValue();
        if (!dentroIntervalo(valor)) {
            setText(_textoAceito);
            return false;
        }
        // A lone "-" or "." is no number: the field is left empty.
        String texto = valor == null ? "" : formatar(valor);
        if (!getText().equals(texto)) {
            setText(texto);
        }
        _textoAceito = getText();
        return true;
    }

    private void avisarRecusa() {
        Avisos.exibirAviso(this, getMensagemIntervalo());
        if (isDisplayable()) {
            requestFocusInWindow();
        }
    }

    @Override
    String filtrarEntrada(String atual, int inicio, int removidos, String texto) {
        boolean decimal = _casasDecimais != 0;
        boolean negativo = _menorValor == null || _menorValor.signum() < 0;
        StringBuilder aceitos = new StringBuilder();
        for (char c : texto.toCharArray()) {
            if (Character.isDigit(c)) {
                aceitos.append(c);
            } else if ((c == '.' || c == ',') && decimal) {
                aceitos.append('.');
            } else if (c == '-' && negativo) {
                aceitos.append('-');
            }
        }
        String resultado = atual.substring(0, inicio) + aceitos + atual.substring(inicio + removidos);
        return valido(resultado) ? aceitos.toString() : null;
    }

    /**
     * Whether a text being typed fits the mask: optional minus, integer digits, one point, decimals.
     */
    private boolean valido(String texto) {
        String corpo = texto.startsWith("-") ? texto.substring(1) : texto;
        int ponto = corpo.indexOf('.');
        String inteiros = ponto < 0 ? corpo : corpo.substring(0, ponto);
        String decimais = ponto < 0 ? "" : corpo.substring(ponto + 1);
        if (!inteiros.chars().allMatch(Character::isDigit) || !decimais.chars().allMatch(Character::isDigit)) {
            return false;
        }
        if (_digitosInteiros >= 0 && inteiros.length() > _digitosInteiros) {
            return false;
        }
        return _casasDecimais < 0 || (ponto < 0 || _casasDecimais > 0) && decimais.length() <= _casasDecimais;
    }

    private boolean dentroIntervalo(BigDecimal valor) {
        if (valor == null) {
            return true;
        }
        return (_menorValor == null || valor.compareTo(_menorValor) >= 0)
                && (_maiorValor == null || valor.compareTo(_maiorValor) <= 0);
    }

    private String getMensagemIntervalo() {
        String intervalo;
        if (_menorValor != null && _maiorValor != null) {
            intervalo = _menorValor.toPlainString() + " a " + _maiorValor.toPlainString();
        } else if (_menorValor != null) {
            intervalo = "a partir de " + _menorValor.toPlainString();
        } else {
            intervalo = "até " + _maiorValor.toPlainString();
        }
        return "Valor fora do intervalo permitido: " + intervalo;
    }

    private String formatar(BigDecimal valor) {
        if (_casasDecimais >= 0) {
            valor = valor.setScale(_casasDecimais, RoundingMode.HALF_UP);
        }
        return valor.toPlainString();
    }

    /**
     * Reads a number written with either separator: with both, the last one is the decimal
     * separator; a single one alone is decimal; one repeated is grouping. Null when not a number.
     */
    private static BigDecimal converter(String texto) {
        String s = texto.trim().replace(" ", "");
        if (s.isEmpty()) {
            return null;
        }
        int ponto = s.lastIndexOf('.');
        int virgula = s.lastIndexOf(',');
        if (ponto >= 0 && virgula >= 0) {
            char separadorDecimal = ponto > virgula ? '.' : ',';
            char agrupamento = ponto > virgula ? ',' : '.';
            s = s.replace(String.valueOf(agrupamento), "").replace(separadorDecimal, '.');
        } else if (virgula >= 0) {
            s = s.indexOf(',') == virgula ? s.replace(',', '.') : s.replace(",", "");
        } else if (ponto >= 0 && s.indexOf('.') != ponto) {
            s = s.replace(".", "");
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int contarDigitos(String parte) {
        int digitos = 0;
        for (char c : parte.toCharArray()) {
            if (c == '#' || c == '9') {
                digitos++;
            }
        }
        return digitos;
    }
}
