package br.com.galredex.ui.swing.seguranca;

import br.com.galredex.controles.RegistroUsuario;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.formularios.Avisos;

/**
 * Dialogo para login do usuário.
 *
 */
public class UILoginUsuario extends CCDialogoOkCancelar {

    private String _login = null;

    private String _senha = null;

    public UILoginUsuario() {
        super();
        incluirComponentes();
        setTitle("Login");
        setLocationRelativeTo(null);
    }

    /**
     * Recupera o login digitado pelo usuario.
     *
     * @return o login
     */
    public String getLogin() {
        return _login;
    }

    /**
     * Recupera a senha digitada pelo usuario.
     *
     * @return a senha
     */
    public String getSenha() {
        return _senha;
    }

    /**
     * Verifica se todos os dados necessários foram digitados corretamente.
     * Antes de sair do método é exibida mensagens informando o campo que
     * contem problema.
     *
     * @return Retorna verdadeiro se todos os elementos foram preenchidos
     * corretamente.
     *
     */
    @Override
    protected boolean verificarOk() {
        boolean ok = true;

        PanelLoginUsuario panel = (PanelLoginUsuario) getPanelDialogo();

        // Valida se o login foi digitado
        if (panel.getLogin().equals("")) {
            ok = false;
            setDescricaoErro("Login não informado!");
            // Altera o foco para o elemento com o problema.
            alterarFoco("Login");
        }

        if (ok) {
            // Valida a senha
            if (panel.getSenha().equals("")) {
                ok = false;
                setDescricaoErro("Senha não informada!");
                alterarFoco("Senha");
            }
        }

        if (ok) {
            // Valida se o login e senha digitada são de um usuário cadastrado.
            RegistroUsuario regUsuario = new RegistroUsuario();

            Usuario usuario = regUsuario.getDados(panel.getLogin(), panel.getSenha());

            if (usuario == null) {
                ok = false;
                setDescricaoErro("Usuário não cadastrado ou senha incorreta!");
            }
        }

        if (!ok) {
            // Exibe mensagem de erro
            Avisos.exibirAviso(this, getDescricaoErro());
        }
        else {
            // Todas as validações passaram, guarda os dados digitado.
            _login = panel.getLogin();
            _senha = panel.getSenha();
        }
        return ok;
    }

    /**
     * Formata e inclui os componentes no dialogo.
     */
    private void incluirComponentes() {
        inserirPanelDialogo(new PanelLoginUsuario());
        pack();
    }
}
