package br.com.galredex.ui.swing.seguranca;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Login and password typed at the start of the program (the panel of UILoginUsuario).
 */
public class PanelLoginUsuario extends JPanel {

    private CCTextFormatado ccTextFormatadoLogin;
    private JPasswordField jPasswordFieldSenha;

    public PanelLoginUsuario() {
        initComponents();
    }

    private void initComponents() {
        JLabel jLabelLogin = new JLabel("Login");
        JLabel jLabelSenha = new JLabel("Senha");
        ccTextFormatadoLogin = new CCTextFormatado();
        jPasswordFieldSenha = new JPasswordField(20);

        // Same length as the login kept by the Usuários form. No form is behind this dialog, so
        // an edit has no change flag to raise.
        ccTextFormatadoLogin.setMascaraEdicao("*".repeat(30));
        ccTextFormatadoLogin.setInformarAlteracao(false);
        ccTextFormatadoLogin.setName("Login");
        jPasswordFieldSenha.setName("Senha");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabelLogin)
                .addComponent(jLabelSenha))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ccTextFormatadoLogin, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addComponent(jPasswordFieldSenha, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelLogin)
                .addComponent(ccTextFormatadoLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelSenha)
                .addComponent(jPasswordFieldSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /** The login typed, without surrounding blanks; "" when empty. */
    public String getLogin() {
        String login = ccTextFormatadoLogin.getText();
        return login == null ? "" : login.trim();
    }

    /** The password typed, as is; "" when empty. */
    public String getSenha() {
        return new String(jPasswordFieldSenha.getPassword());
    }
}
