package br.com.galredex.swing.formularios;

import br.com.galredex.swing.CCCheckbox;
import br.com.galredex.swing.CCDataField;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCPesquisaCadastro;
import br.com.galredex.swing.CCTextArea;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.CCTextNumerico;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * The data-entry panel of UICadastro and UIMovimento: it holds the form's fields, keeps the change
 * flag, and finds a field's value by the field's name.
 */
class PanelEntradaDados extends JPanel implements IPanelEntradaDados {

    private boolean _alterado;

    PanelEntradaDados() {
        super(new BorderLayout());
    }

    public boolean getAlterado() {
        return _alterado;
    }

    public void setAlterado(boolean alterado) {
        _alterado = alterado;
    }

    /**
     * The value of the field with this name: text for text fields (never null), BigDecimal for
     * numeric fields (null when empty), Boolean for check boxes, Date for date fields and Long for
     * lookups (0 when empty). Null when no field has the name.
     */
    Object getValor(String nome) {
        Component campo = buscarCampo(this, nome);
        if (campo instanceof CCTextNumerico) {
            return ((CCTextNumerico) campo).getDecimalValue();
        } else if (campo instanceof CCTextFormatado) {
            return ((CCTextFormatado) campo).getText();
        } else if (campo instanceof CCTextArea) {
            return ((CCTextArea) campo).getText();
        } else if (campo instanceof CCCheckbox) {
            return ((CCCheckbox) campo).isSelected();
        } else if (campo instanceof CCDataField) {
            return ((CCDataField) campo).getDate();
        } else if (campo instanceof CCPesquisa) {
            return ((CCPesquisa) campo).getId();
        } else if (campo instanceof CCPesquisaCadastro) {
            return ((CCPesquisaCadastro) campo).getId();
        }
        return null;
    }

    /** Clears every field of the panel, so that a new record starts empty. */
    void limparCampos(Container container) {
        for (Component campo : container.getComponents()) {
            if (campo instanceof CCTextNumerico) {
                ((CCTextNumerico) campo).setValue(null);
            } else if (campo instanceof CCTextFormatado) {
                ((CCTextFormatado) campo).setText("");
            } else if (campo instanceof CCTextArea) {
                ((CCTextArea) campo).setText("");
            } else if (campo instanceof CCCheckbox) {
                ((CCCheckbox) campo).setSelected(false);
            } else if (campo instanceof CCDataField) {
                ((CCDataField) campo).setDate(null);
            } else if (campo instanceof CCPesquisa) {
                ((CCPesquisa) campo).setId(0);
            } else if (campo instanceof CCPesquisaCadastro) {
                ((CCPesquisaCadastro) campo).setId(0);
            } else if (campo instanceof Container) {
                limparCampos((Container) campo);
            }
        }
    }

    /** Depth-first search by name; a named field is not searched inside. */
    static Component buscarCampo(Container container, String nome) {
        for (Component campo : container.getComponents()) {
            if (nome.equals(campo.getName())) {
                return campo;
            }
            if (campo instanceof Container && campo.getName() == null) {
                Component achado = buscarCampo((Container) campo, nome);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
