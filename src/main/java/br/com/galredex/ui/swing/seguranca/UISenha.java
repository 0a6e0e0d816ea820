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
        // Verificar se os campos foram preenchidos
        // Se a senha anterior não foi informada então não é preciso validar.
        boolean ok = true;

        // se existe senha anterior então validar, caso contrário não há
        // necessidade de validar.
        if (_existeSenhaAnterior) {
            // a senha guardada pode estar em hash, em MD5 ou sem criptografia:
            // Criptografia.conferir reconhece cada forma.
            String senhaAnteriorDigitada = _panelSenha.getSenhaAnterior();

            if (!Criptografia.conferir(senhaAnteriorDigitada, _senhaAnterior)) {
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
