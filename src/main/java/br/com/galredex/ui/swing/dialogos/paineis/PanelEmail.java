/*
 * Shows one labelled field for an e-mail address. setEndereco writes it, with null shown as empty,
 * and getEndereco returns the text as the field holds it, untrimmed and unchecked. The constructor
 * sizes the field and turns off its change notification.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * E-mail entry panel: one address. Checking the address is the dialog's job.
 */
public class PanelEmail extends JPanel {

    /**
     * initComponents creates the field that configurar then masks, so the two calls cannot be
     * swapped.
     */
    public PanelEmail() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoEndereco = new CCTextFormatado();

        jLabel1.setText("eMail");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Unlike the bar-code field, this one prefers 320 pixels and stretches with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccTextFormatadoEndereco, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public void setEndereco(String endereco) {
        // Null becomes "", so the field is cleared rather than handed null.
        ccTextFormatadoEndereco.setText(endereco == null ? "" : endereco);
    }

    public String getEndereco() {
        return ccTextFormatadoEndereco.getText();
    }

    private void configurar() {
        // Up to 80 characters, as the user's e-mail in the user form.
        ccTextFormatadoEndereco.setMascaraEdicao("*".repeat(80));
        // Change notification is off, as in the other dialog panels.
        ccTextFormatadoEndereco.setInformarAlteracao(false);
    }

    private CCTextFormatado ccTextFormatadoEndereco;
    private JLabel jLabel1;
}
