package br.com.galredex.modelos;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the program: login, password (as stored: a salted hash, or an older MD5 or plain
 * text), default access (0 bloqueado, 1 liberado), e-mail and SMTP, and the windows that are
 * exceptions to the default.
 */
public class Usuario extends Modelo {

    private String _login = "";
    private String _senha = "";
    private int _acesso;
    private Email _email;
    private String _smtp = "";
    private final List<UsuarioExcecao> _excecoes = new ArrayList<>();

    public String getLogin() {
        return _login;
    }

    /** Kept without surrounding blanks. */
    public void setLogin(String login) {
        _login = login == null ? "" : login.trim();
    }

    public String getSenha() {
        return _senha;
    }

    public void setSenha(String senha) {
        _senha = senha == null ? "" : senha;
    }

    public int getAcesso() {
        return _acesso;
    }

    public void setAcesso(int acesso) {
        _acesso = acesso;
    }

    /** The e-mail, or null when none was given. */
    public Email getEmail() {
        return _email;
    }

    public void setEmail(Email email) {
        _email = email;
    }

    public String getSMTP() {
        return _smtp;
    }

    public void setSMTP(String smtp) {
        _smtp = smtp == null ? "" : smtp;
    }

    public void eliminarExcecoes() {
        _excecoes.clear();
    }

    public void adicionarExcecao(UsuarioExcecao excecao) {
        _excecoes.add(excecao);
    }

    public int getNumeroExcecoes() {
        return _excecoes.size();
    }

    public UsuarioExcecao getExcecao(int pos) {
        return _excecoes.get(pos);
    }
}
