/*
 * Shows one labelled text field for a bar code and exchanges its content as a string: setCodigo
 * writes it, with null shown as empty, and getCodigo reads it back trimmed. The field is sized and
 * masked once, when the panel is built.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Bar-code entry panel: one code, typed or read by a scanner.
 */
public class PanelCodBarra extends JPanel {

    /**
     * initComponents must run first, because configurar sets the mask on the field that
     * initComponents creates.
     */
    public PanelCodBarra() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoCodigo = new CCTextFormatado();

        jLabel1.setText("Código");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The field stays 160 pixels wide. The trailing gap can grow to any width, so extra space
        // goes to the right of the field instead of stretching it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccTextFormatadoCodigo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public void setCodigo(String codigo) {
        ccTextFormatadoCodigo.setText(codigo == null ? "" : codigo);
    }

    /** Never null: an empty field gives "". */
    public String getCodigo() {
        String codigo = ccTextFormatadoCodigo.getText();
        // Trimming means a field holding " 123 " comes back as "123".
        return codigo == null ? "" : codigo.trim();
    }

    private void configurar() {
        // Up to 14 letters or digits, as the product code in the product form (a GTIN-14 fits).
        ccTextFormatadoCodigo.setMascaraEdicao("?".repeat(14));
        // Change notification is turned off, as in the other dialog panels.
        ccTextFormatadoCodigo.setInformarAlteracao(false);
    }

    private CCTextFormatado ccTextFormatadoCodigo;
    private JLabel jLabel1;
}
