/*
 * Edits four text fields of a contact, each exchanged as a string through its own setter and
 * getter. Setters show null as an empty field, and getters return the text unchanged, without
 * trimming. The constructor builds the fields and their layout, then caps each length and turns
 * off change notification.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Contact entry panel: name, job title, phone and e-mail of a person, all plain text. The phone is
 * free text here (the contact keeps it as one string), so "(11) 3333-4444" fits.
 */
public class PanelContato extends JPanel {

    /**
     * The order matters: configurar sets masks on fields that exist only after initComponents.
     */
    public PanelContato() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoNome = new CCTextFormatado();
        jLabel2 = new JLabel();
        ccTextFormatadoCargo = new CCTextFormatado();
        jLabel3 = new JLabel();
        ccTextFormatadoTelefone = new CCTextFormatado();
        jLabel4 = new JLabel();
        ccTextFormatadoEmail = new CCTextFormatado();

        jLabel1.setText("Nome");

        jLabel2.setText("Cargo");

        jLabel3.setText("Telefone");

        jLabel4.setText("eMail");

        // Labels in a trailing column; name, title and e-mail stretch, the phone keeps its width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Name, title and e-mail prefer 320 pixels and may grow without limit as the panel widens,
        // while the phone stays fixed at 150. The trailing label group right-aligns the labels, so
        // each label ends just before its field.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccTextFormatadoNome, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(ccTextFormatadoCargo, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(ccTextFormatadoTelefone, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextFormatadoEmail, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))
                .addContainerGap())
        );
        // There are four baseline rows, top to bottom: name, title, phone, e-mail. Each field
        // keeps its preferred height, and the bottom gap takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextFormatadoCargo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ccTextFormatadoTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(ccTextFormatadoEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public void setNome(String nome) {
        // Null becomes "", so a contact without a name clears the field instead of passing null to
        // it.
        ccTextFormatadoNome.setText(nome == null ? "" : nome);
    }

    public String getNome() {
        // The text is returned as the field holds it, with no trim or null check, unlike
        // PanelCodBarra.getCodigo, so any spaces in the field reach the caller.
        return ccTextFormatadoNome.getText();
    }

    public void setCargo(String cargo) {
        ccTextFormatadoCargo.setText(cargo == null ? "" : cargo);
    }

    public String getCargo() {
        return ccTextFormatadoCargo.getText();
    }

    /** The contact's phone (Contato calls it "fone"). */
    public void setTelefone(String telefone) {
        ccTextFormatadoTelefone.setText(telefone == null ? "" : telefone);
    }

    public String getTelefone() {
        // As with the other getters, this is free text, not split into area and number as
        // PanelTelefone does.
        return ccTextFormatadoTelefone.getText();
    }

    public void setEmail(String email) {
        ccTextFormatadoEmail.setText(email == null ? "" : email);
    }

    public String getEmail() {
        return ccTextFormatadoEmail.getText();
    }

    private void configurar() {
        // Caps the lengths at 60, 40, 20 and 80 characters. The phone's 20 leaves room for a
        // formatted number: "(11) 3333-4444" takes 14.
        ccTextFormatadoNome.setMascaraEdicao("*".repeat(60));
        ccTextFormatadoCargo.setMascaraEdicao("*".repeat(40));
        ccTextFormatadoTelefone.setMascaraEdicao("*".repeat(20));
        ccTextFormatadoEmail.setMascaraEdicao("*".repeat(80));

        // A dialog has no IPanelEntradaDados to flag.
        ccTextFormatadoNome.setInformarAlteracao(false);
        ccTextFormatadoCargo.setInformarAlteracao(false);
        ccTextFormatadoTelefone.setInformarAlteracao(false);
        ccTextFormatadoEmail.setInformarAlteracao(false);
    }

    private CCTextFormatado ccTextFormatadoCargo;
    private CCTextFormatado ccTextFormatadoEmail;
    private CCTextFormatado ccTextFormatadoNome;
    private CCTextFormatado ccTextFormatadoTelefone;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
}
