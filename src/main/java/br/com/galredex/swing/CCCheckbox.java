package br.com.galredex.swing;

import javax.swing.JCheckBox;

/**
 * Check box whose user clicks mark the enclosing IPanelEntradaDados as changed (setSelected by the
 * program does not).
 */
public class CCCheckbox extends JCheckBox {

    private boolean _informarAlteracao = true;

    public CCCheckbox() {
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
