/*
 * Builds the password-change fields as labels and password fields in a two-column GroupLayout, and
 * returns each field's text through a getter. The constructor hides the current-password row right
 * after building it. setExisteSenhaAnterior shows or hides that row and repacks the enclosing
 * window, if the panel is already in one. No getter compares or checks the values.
 */
package br.com.galredex.ui.swing.seguranca;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * The fields of UISenha: the current password (shown only when the user has one), the new
 * password and its confirmation.
 */
public class PanelSenha extends JPanel {

    private JLabel jLabelSenhaAnterior;
    private JPasswordField jPasswordFieldSenhaAnterior;
    private JPasswordField jPasswordFieldSenha;
    private JPasswordField jPasswordFieldConfirmacao;

    public PanelSenha() {
        initComponents();
        // At construction the panel has no window yet, so this only hides the row and nothing is
        // packed.
        setExisteSenhaAnterior(false);
    }

    private void initComponents() {
        jLabelSenhaAnterior = new JLabel("Senha atual");
        JLabel jLabelSenha = new JLabel("Nova senha");
        JLabel jLabelConfirmacao = new JLabel("Confirmação");
        // Twenty columns set the preferred width that each field takes in the horizontal group,
        // which gives no sizes of its own.
        jPasswordFieldSenhaAnterior = new JPasswordField(20);
        jPasswordFieldSenha = new JPasswordField(20);
        jPasswordFieldConfirmacao = new JPasswordField(20);

        // These names are what TesteSwing.buscar matches when a test looks up a field.
        jPasswordFieldSenhaAnterior.setName("SenhaAnterior");
        jPasswordFieldSenha.setName("Senha");
        jPasswordFieldConfirmacao.setName("SenhaConfirmacao");

        // Hidden rows take no room, so the panel closes up while there is no current password.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels share one right-aligned column and fields one left-aligned column, so the three
        // rows line up whichever label is longest.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabelSenhaAnterior)
                .addComponent(jLabelSenha)
                .addComponent(jLabelConfirmacao))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPasswordFieldSenhaAnterior)
                .addComponent(jPasswordFieldSenha)
                .addComponent(jPasswordFieldConfirmacao)));
        // Rows stack in the same order as the columns, each one built by linha.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(linha(layout, jLabelSenhaAnterior, jPasswordFieldSenhaAnterior))
            .addGroup(linha(layout, jLabelSenha, jPasswordFieldSenha))
            .addGroup(linha(layout, jLabelConfirmacao, jPasswordFieldConfirmacao)));
    }

    /**
     * Baseline alignment keeps the label's text level with the field's text. Preferred size as
     * both minimum and maximum stops the field from stretching vertically.
     */
    private static GroupLayout.Group linha(GroupLayout layout, JLabel rotulo, JPasswordField campo) {
        return layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(rotulo)
            .addComponent(campo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
    }

    /**
     * Shows and enables the current-password field when the user has a password. The window is
     * packed again, because it is usually sized before this is called.
     */
    public void setExisteSenhaAnterior(boolean existe) {
        jLabelSenhaAnterior.setVisible(existe);
        jPasswordFieldSenhaAnterior.setVisible(existe);
        jPasswordFieldSenhaAnterior.setEnabled(existe);
        // This is null while the panel is not inside a window, as during the constructor, and then
        // no pack is done.
        Window janela = SwingUtilities.getWindowAncestor(this);
        if (janela != null) {
            janela.pack();
        }
    }

    /**
     * Hiding the row does not clear this field, so this still returns whatever it holds. Like the
     * other getters, it returns "" when the field is empty.
     */
    public String getSenhaAnterior() {
        return new String(jPasswordFieldSenhaAnterior.getPassword());
    }

    public String getSenha() {
        return new String(jPasswordFieldSenha.getPassword());
    }

    public String getSenhaConfirmacao() {
        return new String(jPasswordFieldConfirmacao.getPassword());
    }
}
