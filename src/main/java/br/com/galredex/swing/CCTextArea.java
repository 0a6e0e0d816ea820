package br.com.galredex.swing;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Multi-line text field. Text typed by the user marks the enclosing IPanelEntradaDados as changed;
 * text set through setText does not.
 */
public class CCTextArea extends JTextArea {

    private boolean _informarAlteracao = true;
    private boolean _textoPrograma;

    public CCTextArea() {
        getDocument().addDocumentListener(new DocumentListener() {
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
        });
    }

    /**
     * Whether a user edit marks the enclosing IPanelEntradaDados as changed. On by default.
     */
    public void setInformarAlteracao(boolean informar) {
        _informarAlteracao = informar;
    }

    @Override
    public void setText(String texto) {
        boolean anterior = _textoPrograma;
        _textoPrograma = true;
        try {
            super.setText(texto);
        } finally {
            _textoPrograma = anterior;
        }
    }

    private void editado() {
        if (!_textoPrograma && _informarAlteracao) {
            AlteracaoFormulario.informar(this);
        }
    }
}
