package br.com.galredex.swing;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Common base of the one-line input fields (CCTextFormatado, CCTextNumerico, CCDataField).
 * <p>
 * It keeps JFormattedTextField's own formatter machinery idle (no formatter is ever installed, and
 * the focus-lost behaviour is PERSIST), so the text is exactly what the program or the user put in.
 * Text set by the program ({@link #setText}, {@code setValue}) passes unfiltered; text typed or
 * pasted by the user goes through {@link #filtrarEntrada}. A user edit marks the enclosing
 * IPanelEntradaDados as changed while {@link #setInformarAlteracao} is on (the default).
 */
abstract class CampoEntrada extends JFormattedTextField {

    private boolean _informarAlteracao = true;
    private boolean _textoPrograma;
    private boolean _comFoco;
    private String _textoFoco = "";

    CampoEntrada() {
        setFocusLostBehavior(PERSIST);
        ((AbstractDocument) getDocument()).setDocumentFilter(new FiltroEntrada());
        getDocument().addDocumentListener(new OuvinteEdicao());
        // JFormattedTextField keeps Enter and Escape for itself once the text is edited, so a
        // dialog's OK and Cancel would not get them. Here they behave as in a JTextField: Enter
        // fires the field's ActionEvent only when it has listeners, and Escape is not used.
        getActionMap().put(notifyAction, new AcaoEnter());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "none");
    }

    /**
     * Filters a user edit.
     *
     * @return the text to insert at {@code inicio} in place of {@code removidos} characters, or
     *         null to refuse the edit
     */
    abstract String filtrarEntrada(String atual, int inicio, int removidos, String texto);

    /**
     * Whether a user edit marks the enclosing IPanelEntradaDados as changed. On by default.
     */
    public void setInformarAlteracao(boolean informar) {
        _informarAlteracao = informar;
    }

    /**
     * True when the text differs from the text the field had when it gained focus. Focus
     * listeners of the callers may read it in their focusLost.
     */
    public boolean isAlterado() {
        return !getText().equals(_textoFoco);
    }

    /**
     * Sets the text as the program's: it is not filtered by the mask and is not a user edit.
     */
    @Override
    public void setText(String texto) {
        boolean anterior = _textoPrograma;
        _textoPrograma = true;
        try {
            super.setText(texto);
        } finally {
            _textoPrograma = anterior;
        }
        if (!_comFoco) {
            // Outside an editing session the program's text is the new reference for isAlterado.
            _textoFoco = getText();
        }
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.isTemporary()) {
            return;
        }
        if (e.getID() == FocusEvent.FOCUS_GAINED && !_comFoco) {
            // Taken after the focus listeners, so text they set on entry is not counted as a change.
            _comFoco = true;
            _textoFoco = getText();
        } else if (e.getID() == FocusEvent.FOCUS_LOST) {
            _comFoco = false;
        }
    }

    private class AcaoEnter extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            postActionEvent();
        }

        /**
         * Without listeners Enter is left to the window (a dialog's default button).
         */
        @Override
        public boolean isEnabled() {
            return getActionListeners().length > 0;
        }
    }

    private class FiltroEntrada extends DocumentFilter {

        @Override
        public void insertString(FilterBypass fb, int inicio, String texto, AttributeSet atributos)
                throws BadLocationException {
            replace(fb, inicio, 0, texto, atributos);
        }

        @Override
        public void replace(FilterBypass fb, int inicio, int removidos, String texto, AttributeSet atributos)
                throws BadLocationException {
            String inserir = texto == null ? "" : texto;
            if (!_textoPrograma && !inserir.isEmpty()) {
                String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
                inserir = filtrarEntrada(atual, inicio, removidos, inserir);
                if (inserir == null || inserir.isEmpty()) {
                    // Nothing typed fits: the edit is refused and a selection is kept.
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            fb.replace(inicio, removidos, inserir, atributos);
        }
    }

    private class OuvinteEdicao implements DocumentListener {

        private void editado() {
            if (!_textoPrograma && _informarAlteracao) {
                AlteracaoFormulario.informar(CampoEntrada.this);
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            editado();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            editado();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // Attribute changes of a plain document are not edits.
        }
    }
}
