/*
 * Builds a Swing form panel with a Fantasia field, a Jurídica/Física choice between two radio
 * buttons, and document fields for each choice. The radio buttons' change listeners call
 * ajustarPessoa. While Jurídica is selected it enables the CNPJ and I.E. labels and fields;
 * otherwise it enables the Identidade and CPF ones. While focused, the CNPJ and CPF fields show
 * their getTextoPlano value. On leaving with non-blank text, they show the formatted document if
 * the CNPJ or CPF object accepts it, or take focus back if it does not. Callers fill the form
 * through the setters and read back the person code and the two documents through the getters.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.CNPJ;
import br.com.galredex.modelos.CPF;
import br.com.galredex.swing.CCRadioButton;
import br.com.galredex.swing.CCTextFormatado;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Extends JPanel and lays out its own children with a GroupLayout set on itself in initComponents.
 */
public class PanelCadTerceiroGeral extends JPanel {
    /**
     * Groups the two person radio buttons so that selecting one clears the other. The buttons join
     * it only in configurar, so until then both could be selected at once.
     */
    private ButtonGroup buttonGroupPessoa;
    private CCRadioButton ccRadioButtonFisica;
    private CCRadioButton ccRadioButtonJuridica;
    private CCTextFormatado ccTextFormatadoCnpj;
    private CCTextFormatado ccTextFormatadoCpf;
    private CCTextFormatado ccTextFormatadoFantasia;
    private CCTextFormatado ccTextFormatadoIdentidade;
    private CCTextFormatado ccTextFormatadoIe;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabelCnpj;
    private JLabel jLabelCpf;
    private JLabel jLabelIdentidade;
    private JLabel jLabelIe;

    /** Creates new form PanelCadTerceiroGeral */
    public PanelCadTerceiroGeral() {
        // initComponents must run first. configurar adds the radio buttons to buttonGroupPessoa
        // and sets masks on the text fields, and all of those fields are null until initComponents
        // creates them.
        initComponents();
        configurar();
    }

    /**
     * Creates every child component, sets the starting state, wires the listeners and then builds
     * the layout. The starting state matches what ajustarPessoa produces for Jurídica: that button
     * is selected and the Identidade and CPF labels and fields are disabled, while the CNPJ and
     * I.E. ones are left alone. ajustarPessoa is not called during construction, so changing the
     * default person means changing these lines as well.
     */
    private void initComponents() {
        buttonGroupPessoa = new ButtonGroup();
        jLabel1 = new JLabel();
        ccTextFormatadoFantasia = new CCTextFormatado();
        jLabel2 = new JLabel();
        ccRadioButtonJuridica = new CCRadioButton();
        ccRadioButtonFisica = new CCRadioButton();
        jLabelCnpj = new JLabel();
        ccTextFormatadoCnpj = new CCTextFormatado();
        jLabelIe = new JLabel();
        ccTextFormatadoIe = new CCTextFormatado();
        jLabelIdentidade = new JLabel();
        ccTextFormatadoIdentidade = new CCTextFormatado();
        jLabelCpf = new JLabel();
        ccTextFormatadoCpf = new CCTextFormatado();
        jLabel1.setText("Fantasia");
        ccTextFormatadoFantasia.setName("Fantasia");
        jLabel2.setText("Pessoa");
        ccRadioButtonJuridica.setBorder(BorderFactory
                .createEmptyBorder(0, 0, 0, 0));
        // The button is selected before its change listener is added below, so this initial
        // selection does not trigger an ajustarPessoa call.
        ccRadioButtonJuridica.setSelected(true);
        ccRadioButtonJuridica.setText("Jurídica");
        ccRadioButtonJuridica.setMargin(new Insets(0, 0, 0, 0));
        // A ChangeListener fires on every button-model change, including rollover, arming and
        // pressing, not just selection, so ajustarPessoa runs often. It only copies the selection
        // into enabled flags, so repeated calls leave the same result. Both buttons listen because
        // selecting either one deselects the other through the group.
        ccRadioButtonJuridica
                .addChangeListener(new javax.swing.event.ChangeListener() {
                    public void stateChanged(javax.swing.event.ChangeEvent evt) {
                        ccRadioButtonJuridicaStateChanged(evt);
                    }
                });

        ccRadioButtonFisica
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccRadioButtonFisica.setText("Física");
        ccRadioButtonFisica.setMargin(new Insets(0, 0, 0, 0));
        ccRadioButtonFisica
                .addChangeListener(new javax.swing.event.ChangeListener() {
                    public void stateChanged(javax.swing.event.ChangeEvent evt) {
                        ccRadioButtonFisicaStateChanged(evt);
                    }
                });

        jLabelCnpj.setText("CNPJ");
        ccTextFormatadoCnpj.setName("CNPJ");
        // Focus gained reduces the field to its getTextoPlano value for editing. Focus lost
        // validates and reformats it, so an accepted document is shown formatted while the user is
        // elsewhere.
        ccTextFormatadoCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ccTextFormatadoCnpjFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                ccTextFormatadoCnpjFocusLost(evt);
            }
        });

        jLabelIe.setText("I.E.");
        ccTextFormatadoIe.setName("IE");
        jLabelIdentidade.setText("Identidade");
        // Disabled here to match the Jurídica default selected above; ajustarPessoa later switches
        // these together with the CPF label and field.
        jLabelIdentidade.setEnabled(false);
        ccTextFormatadoIdentidade.setEnabled(false);
        ccTextFormatadoIdentidade.setName("Identidade");
        jLabelCpf.setText("CPF");
        jLabelCpf.setEnabled(false);
        ccTextFormatadoCpf.setEnabled(false);
        ccTextFormatadoCpf.setName("CPF");
        ccTextFormatadoCpf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ccTextFormatadoCpfFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                ccTextFormatadoCpfFocusLost(evt);
            }
        });

        // Horizontal layout: a trailing-aligned label column (CNPJ, Pessoa, Fantasia, Identidade)
        // is followed by a field column. That column holds Fantasia at a fixed 245 and a row that
        // begins with the Identidade field, the radio buttons and the CNPJ field at a fixed 160.
        // The row continues with the CPF and I.E. labels and their fields, with I.E. preferring
        // 185. The inner groups built with false are not resizable, so the fields inside them take
        // the group's width rather than growing with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout
                .setHorizontalGroup(
                        layout.createParallelGroup(
                                GroupLayout.Alignment.LEADING).
                                addGroup(
                                        layout.createSequentialGroup().addContainerGap().
                                                addGroup(
                                                        layout.createParallelGroup(
                                                                GroupLayout.Alignment.TRAILING).
                                                                addComponent(jLabelCnpj).
                                                                addComponent(jLabel2).
                                                                addComponent(jLabel1).
                                                                addComponent(jLabelIdentidade)).
                                                addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED).
                                                addGroup(
                                                        layout.createParallelGroup(
                                                                GroupLayout.Alignment.LEADING).
                                                                addComponent(ccTextFormatadoFantasia, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE).
                                                                addGroup(
                                                                        layout.createSequentialGroup().
                                                                                addGroup(
                                                                                        layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.TRAILING, false).
                                                                                                addComponent(ccTextFormatadoIdentidade, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE).
                                                                                                addGroup(
                                                                                                        GroupLayout.Alignment.LEADING,
                                                                                                        layout.createSequentialGroup().
                                                                                                                addComponent(ccRadioButtonJuridica, GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE).
                                                                                                                addPreferredGap(
                                                                                                                        LayoutStyle.ComponentPlacement.RELATED).
                                                                                                                addComponent(ccRadioButtonFisica,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE)).
                                                                                                addComponent(ccTextFormatadoCnpj, GroupLayout.Alignment.LEADING,
                                                                                                        GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)).
                                                                                addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.RELATED).
                                                                                addGroup(
                                                                                        layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING).
                                                                                                addComponent(jLabelCpf,
                                                                                                        GroupLayout.Alignment.TRAILING).
                                                                                                addComponent(jLabelIe,
                                                                                                        GroupLayout.Alignment.TRAILING)).
                                                                                addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.RELATED).
                                                                                addGroup(
                                                                                        layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING, false).
                                                                                                addComponent(ccTextFormatadoCpf, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE).
                                                                                                addComponent(ccTextFormatadoIe, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)).
                                                                                addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.RELATED))).
                                                addContainerGap()));
        // Vertical layout: a Fantasia row, then the person buttons, then CNPJ above the
        // Identidade/CPF row, with the I.E. row starting level with the CNPJ field. The CNPJ label
        // sits in none of those rows. It has its own sequence with fixed gaps of 60 above and 39
        // below, so adding height above the CNPJ field means adjusting that 60 to keep the label
        // beside it.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(
                                layout.createParallelGroup(
                                        GroupLayout.Alignment.BASELINE).
                                        addComponent(jLabel1).
                                        addComponent(ccTextFormatadoFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(
                                layout.createParallelGroup(
                                        GroupLayout.Alignment.BASELINE).
                                        addComponent(jLabel2).
                                        addComponent(ccRadioButtonJuridica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE).
                                        addComponent(ccRadioButtonFisica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(
                                layout.createParallelGroup(
                                        GroupLayout.Alignment.LEADING).
                                        addGroup(
                                                layout.createSequentialGroup().
                                                        addComponent(ccTextFormatadoCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE).
                                                        addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.RELATED).
                                                        addGroup(
                                                                layout.createParallelGroup(
                                                                        GroupLayout.Alignment.BASELINE).
                                                                        addComponent(ccTextFormatadoIdentidade, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                                                        addComponent(jLabelIdentidade).
                                                                        addComponent(jLabelCpf, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE).
                                                                        addComponent(ccTextFormatadoCpf, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                                                        addContainerGap(16, Short.MAX_VALUE)).
                                                addGroup(
                                                        layout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE).
                                                                addComponent(jLabelIe).
                                                                addComponent(ccTextFormatadoIe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)))).
                addGroup(
                        layout.createSequentialGroup().
                                addGap(60, 60, 60).
                                addComponent(jLabelCnpj).
                                addGap(39, 39, 39)));
    }

    /**
     * Runs when the CPF field loses focus. Blank or whitespace-only text is skipped, so the field
     * may be left empty. Otherwise the getTextoPlano value goes to CPF.setDocumento. If that
     * returns true, the field shows getDocumentoFormatado. If it returns false, focus is requested
     * back and the rejected value stays as typed.
     */
    private void ccTextFormatadoCpfFocusLost(java.awt.event.FocusEvent evt) {
        if (ccTextFormatadoCpf.getText().trim().length() > 0) {
            CPF cpf = new CPF();
            if (cpf.setDocumento(ccTextFormatadoCpf.getTextoPlano())) {
                ccTextFormatadoCpf.setText(cpf.getDocumentoFormatado());
            } else {
                ccTextFormatadoCpf.requestFocusInWindow();
            }
        }
    }

    /**
     * Runs when the CPF field gains focus. It replaces the shown text with the getTextoPlano value
     * and selects all of it, so typing overwrites the whole document. The selection end is read
     * after setText, so it covers the new, unformatted length.
     */
    private void ccTextFormatadoCpfFocusGained(java.awt.event.FocusEvent evt) {
        ccTextFormatadoCpf.setText(ccTextFormatadoCpf.getTextoPlano());
        ccTextFormatadoCpf.setSelectionStart(0);
        ccTextFormatadoCpf.setSelectionEnd(ccTextFormatadoCpf.getText().length());
    }

    /**
     * Same flow as the CPF handler, with CNPJ doing the check and formatting. Blank text is
     * skipped, an accepted value is replaced by its formatted form, and a rejected one keeps focus
     * in the field.
     */
    private void ccTextFormatadoCnpjFocusLost(java.awt.event.FocusEvent evt) {
        if (ccTextFormatadoCnpj.getText().trim().length() > 0) {
            CNPJ cnpj = new CNPJ();
            if (cnpj.setDocumento(ccTextFormatadoCnpj.getTextoPlano())) {
                ccTextFormatadoCnpj.setText(cnpj.getDocumentoFormatado());
            } else {
                ccTextFormatadoCnpj.requestFocusInWindow();
            }
        }
    }

    /**
     * Mirror of the CPF focus-gained handler: it shows the getTextoPlano value and selects all of
     * it.
     */
    private void ccTextFormatadoCnpjFocusGained(java.awt.event.FocusEvent evt) {
        ccTextFormatadoCnpj.setText(ccTextFormatadoCnpj.getTextoPlano());
        ccTextFormatadoCnpj.setSelectionStart(0);
        ccTextFormatadoCnpj.setSelectionEnd(ccTextFormatadoCnpj.getText().length());
    }

    /**
     * Both radio listeners end in ajustarPessoa; the event object itself is not used.
     */
    private void ccRadioButtonFisicaStateChanged(javax.swing.event.ChangeEvent evt) {
        ajustarPessoa();
    }

    private void ccRadioButtonJuridicaStateChanged(javax.swing.event.ChangeEvent evt) {
        ajustarPessoa();
    }

    /**
     * The text goes straight into the field, with no check or trimming.
     */
    public void setFantasia(String nome) {
        ccTextFormatadoFantasia.setText(nome);
    }

    /**
     * Puts the value in as given, without CNPJ validation or formatting; those happen only when
     * the field later loses focus. This does not change the person choice, so the field stays
     * disabled unless Jurídica is selected.
     */
    public void setCnpj(String doc) {
        ccTextFormatadoCnpj.setText(doc);
    }

    public void setIE(String doc) {
        ccTextFormatadoIe.setText(doc);
    }

    public void setIdentidade(String doc) {
        ccTextFormatadoIdentidade.setText(doc);
    }

    /**
     * Sets the CPF text as given; it is checked and formatted only when the field loses focus, and
     * the field is editable only while Física is selected.
     */
    public void setCpf(String doc) {
        ccTextFormatadoCpf.setText(doc);
    }

    /**
     * Selects a radio button from a one-letter code. null counts as "J", exactly "J" selects
     * Jurídica, and any other value, such as "F" or lowercase "j", selects Física.
     */
    public void setPessoa(String pessoa) {
        String JURIDICA = "J";
        if (pessoa == null) {
            pessoa = JURIDICA;
        }
        if (pessoa.equals(JURIDICA)) {
            ccRadioButtonJuridica.setSelected(true);
        } else {
            ccRadioButtonFisica.setSelected(true);
        }
        // Called directly as well as through the listeners, so the enabled states come out right
        // even when selecting an already selected button produces no change.
        ajustarPessoa();
    }

    /**
     * Returns "J" when Jurídica is selected and "F" in every other case, so it never returns null;
     * for example, setPessoa(null) followed by getPessoa() gives "J".
     */
    public String getPessoa() {
        String pessoa = null;
        if (ccRadioButtonJuridica.isSelected()) {
            pessoa = "J";
        } else {
            pessoa = "F";
        }
        return pessoa;
    }

    /**
     * Returns the getTextoPlano value whether or not the field is enabled, so a CNPJ typed before
     * switching to Física is still returned.
     */
    public String getCnpj() {
        return ccTextFormatadoCnpj.getTextoPlano();
    }

    /**
     * Like getCnpj, this returns the getTextoPlano value regardless of which person is selected.
     */
    public String getCpf() {
        return ccTextFormatadoCpf.getTextoPlano();
    }

    /**
     * Second construction step, which relies on the fields created by initComponents. It puts both
     * radio buttons in one group and gives every text field an edit mask. Identidade and I.E. also
     * get setMaiusculas(true) and share the 20-character MASCARA.
     */
    private void configurar() {
        String MASCARA = "********************";
        String MASCARA_CNPJ = "##############";
        String MASCARA_CPF = "###########";
        String MASCARA_FANTASIA = "***********************************";
        buttonGroupPessoa.add(ccRadioButtonJuridica);
        buttonGroupPessoa.add(ccRadioButtonFisica);
        ccTextFormatadoFantasia.setMascaraEdicao(MASCARA_FANTASIA);
        ccTextFormatadoIdentidade.setMaiusculas(true);
        ccTextFormatadoIdentidade.setMascaraEdicao(MASCARA);
        ccTextFormatadoIe.setMaiusculas(true);
        ccTextFormatadoIe.setMascaraEdicao(MASCARA);
        // The CNPJ mask has 14 positions and the CPF mask 11, the digit counts of those two
        // documents.
        ccTextFormatadoCnpj.setMascaraEdicao(MASCARA_CNPJ);
        ccTextFormatadoCpf.setMascaraEdicao(MASCARA_CPF);
    }

    /**
     * Decides which document set is editable from the Jurídica button alone. Jurídica enables the
     * CNPJ and I.E. labels and fields and disables Identidade and CPF; Física does the opposite.
     * Contents are never cleared, only enabled or disabled, and a disabled field cannot take
     * focus, so its focus handlers do not run.
     */
    private void ajustarPessoa() {
        boolean pessoaJuridica = ccRadioButtonJuridica.isSelected();
        jLabelCnpj.setEnabled(pessoaJuridica);
        jLabelIe.setEnabled(pessoaJuridica);
        ccTextFormatadoCnpj.setEnabled(pessoaJuridica);
        ccTextFormatadoIe.setEnabled(pessoaJuridica);
        jLabelIdentidade.setEnabled(!pessoaJuridica);
        jLabelCpf.setEnabled(!pessoaJuridica);
        ccTextFormatadoIdentidade.setEnabled(!pessoaJuridica);
        ccTextFormatadoCpf.setEnabled(!pessoaJuridica);
    }
}
