package br.com.galredex.swing;

import javax.swing.JRadioButton;

/**
 * Radio button whose user clicks mark the enclosing IPanelEntradaDados as changed (setSelected by
 * the program does not).
 */
public class CCRadioButton extends JRadioButton {

    private boolean _informarAlteracao = true;

    public CCRadioButton() {
        addActionListener(e -> {
            if (_informarAlteracao) {
                AlteracaoFormulario.informar(this);
            }
        });
    }

    /**
     * Whether a user click marks the enclosing IPanelEntradaDados as changed. On by default.
     */
    public void setInformarAlteracao(boolean informar) {
        _informarAlteracao = informar;
    }
}
