/*
 * Checks CCTextFormatado. An edit mask filters what is typed but not text set by the program, and
 * getTextoPlano drops the punctuation. Typing in a field marks the enclosing IPanelEntradaDados
 * form as changed unless that reporting is turned off.
 */
package br.com.galredex.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.swing.formularios.IPanelEntradaDados;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CCTextFormatadoTest {

    /** A form panel that records the change flag. */
    static class Formulario extends JPanel implements IPanelEntradaDados {
        /**
         * Set only through setAlterado, so it shows whether the field's change reached the form.
         */
        boolean alterado;

        @Override
        public boolean getAlterado() {
            return alterado;
        }

        @Override
        public void setAlterado(boolean alterado) {
            this.alterado = alterado;
        }
    }

    @Test
    void mascaraFiltraDigitacaoMasNaoTextoDoPrograma() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CCTextFormatado sigla = new CCTextFormatado();
            sigla.setMascaraEdicao("AA");
            sigla.setMaiusculas(true);
            // This counts as typed text: the AA mask drops the digits and the letters are
            // uppercased, leaving SP.
            sigla.replaceSelection("1s2p3x");
            assertEquals("SP", sigla.getText());

            CCTextFormatado cnpj = new CCTextFormatado();
            cnpj.setMascaraEdicao("##############");
            // Text set by the program keeps its punctuation, even though the mask allows only
            // digits.
            cnpj.setText("12.345.678/0001-95");
            assertEquals("12.345.678/0001-95", cnpj.getText());
            assertEquals("12345678000195", cnpj.getTextoPlano());
        });
    }

    @Test
    void edicaoDoUsuarioMarcaOFormulario() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Formulario formulario = new Formulario();
            JPanel interno = new JPanel();
            // The field sits inside a plain panel, so the form has to be found above its direct
            // parent.
            formulario.add(interno);
            CCTextFormatado campo = new CCTextFormatado();
            interno.add(campo);

            // setText is a program change and must not mark the form, while replaceSelection
            // stands for typing.
            campo.setText("programa");
            assertFalse(formulario.alterado);
            campo.replaceSelection("x");
            assertTrue(formulario.alterado);

            formulario.alterado = false;
            campo.setInformarAlteracao(false);
            campo.replaceSelection("y");
            assertFalse(formulario.alterado);
        });
    }
}
