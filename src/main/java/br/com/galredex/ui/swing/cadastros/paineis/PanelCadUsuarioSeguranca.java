package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Usuario;
import br.com.galredex.seguranca.Criptografia;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.formularios.IPanelEntradaDados;
import br.com.galredex.ui.swing.seguranca.UISenha;

import java.awt.Container;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Segurança tab of the Usuários form: the login and a button that asks for a new password
 * through UISenha. The password is kept as stored: the salted hash of the one typed there.
 */
public class PanelCadUsuarioSeguranca extends JPanel {

    private CCTextFormatado ccTextFormatadoLogin;
    private String _senha = "";

    public PanelCadUsuarioSeguranca() {
        initComponents();
    }

    private void initComponents() {
        JLabel jLabelLogin = new JLabel("Login");
        ccTextFormatadoLogin = new CCTextFormatado();
        JButton jButtonSenha = new JButton("Senha...");

        // 30 positions, the length of the stored login.
        ccTextFormatadoLogin.setMascaraEdicao("*".repeat(30));
        ccTextFormatadoLogin.setName("Login");
        jButtonSenha.addActionListener(evt -> alterarSenha());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(jLabelLogin)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ccTextFormatadoLogin, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonSenha)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelLogin)
                .addComponent(ccTextFormatadoLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jButtonSenha));
    }

    /** Shows the user's login and keeps its stored password. */
    public void setModelo(Usuario usuario) {
        setLogin(usuario == null ? "" : usuario.getLogin());
        setSenha(usuario == null ? null : usuario.getSenha());
    }

    public void setLogin(String login) {
        ccTextFormatadoLogin.setText(login == null ? "" : login);
    }

    /** The stored password (its hash, or an MD5 or plain text kept from before); null clears it. */
    public void setSenha(String senha) {
        _senha = senha == null ? "" : senha;
    }

    /** The password to store; "" when the user has none. */
    public String getSenha() {
        return _senha;
    }

    /**
     * Asks for the new password, and for the current one when there is one. On OK the salted hash
     * of the new password is kept and the form is flagged as changed.
     */
    private void alterarSenha() {
        UISenha dialogo = new UISenha();
        if (!_senha.isEmpty()) {
            dialogo.setSenha(_senha);
        }
        dialogo.visualizar();
        if (dialogo.isOk()) {
            _senha = Criptografia.gerarHash(dialogo.getSenha());
            informarAlteracao();
        }
        dialogo.dispose();
    }

    /** Climbs at most 10 containers to the form's IPanelEntradaDados and flags the change. */
    private void informarAlteracao() {
        Container painel = getParent();
        for (int nivel = 0; painel != null && nivel < 10; nivel++) {
            if (painel instanceof IPanelEntradaDados) {
                ((IPanelEntradaDados) painel).setAlterado(true);
                return;
            }
            painel = painel.getParent();
        }
    }
}
