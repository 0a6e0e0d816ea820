package br.com.galredex.ui.swing.seguranca;

import br.com.galredex.seguranca.Criptografia;
import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.swing.formularios.Avisos;

public class UISenha extends CCDialogoOkCancelar {

    private String _senhaAnterior;

    private String _senha;

    // variaveis usadas na tela
    PanelSenha _panelSenha;

    private boolean _existeSenhaAnterior = false;

    public UISenha() {
        configurar();
        setTitle("Informar Senha");
        setLocationRelativeTo(null);
    }

    public void setSenha(String senha) {
        if (senha != null) {
            _senhaAnterior = senha;
            _existeSenhaAnterior = true;
            _panelSenha.setExisteSenhaAnterior(_existeSenhaAnterior);
        }
    }

    public String getSenha() {
        return _senha;
    }

    @Override
    protected boolean verificarOk() {
        final int TAM_SENHA_MD5 = 32;
        // Verificar se os campos foram preenchidos
        // Se a senha anterior não foi informada então não é preciso validar.
        boolean ok = true;

        // se existe senha anterior então validar, caso contrário não há
        // necessidade de validar.
        if (_existeSenhaAnterior) {
            // como a senha pode não estar criptografada então procurar se existe
            // na senha
            // se tiver o tamanho standard da criptografia então confiar que ela
            // já esta
            // criptografada.
            String senhaCriptografada = null;
            String senhaAnteriorDigitada = _panelSenha.getSenhaAnterior();

            if (_senhaAnterior.length() != TAM_SENHA_MD5) {
                // se o tamanho da senha anterior for diferente do tamanho
                // padrão
                // então não foi criptgrafada.
                senhaCriptografada = Criptografia.getMD5(_senhaAnterior);
            } else {
                senhaCriptografada = _senhaAnterior;
            }

            if (!Criptografia.getMD5(senhaAnteriorDigitada).equals(senhaCriptografada)) {
                ok = false;
                setDescricaoErro("Senha atual incorreta!");
                // Altera o foco para o elemento com o problema.
                alterarFoco("SenhaAnterior");
            }
        }

        if (ok) {
            // Valida branco da nova senha
            if (_panelSenha.getSenha().isEmpty()) {
                ok = false;
                setDescricaoErro("Senha não informada!");
                alterarFoco("Senha");
            }
        }

        if (ok) {
            // Valida se a nova senha confere com a confirmação
            if (!_panelSenha.getSenha().equals(_panelSenha.getSenhaConfirmacao())) {
                ok = false;
                setDescricaoErro("Nova senha não confere!");
                alterarFoco("Senha");
            }
        }

        if (!ok) {
            // Exibe mensagem de erro
            Avisos.exibirAviso(this, getDescricaoErro());
        }
        else {
            _senha = _panelSenha.getSenha();
        }
        return ok;
    }

    private void configurar() {
        _panelSenha = new PanelSenha();
        inserirPanelDialogo(_panelSenha);
        pack();
    }
}
