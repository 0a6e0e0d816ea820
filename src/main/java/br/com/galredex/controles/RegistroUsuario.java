/*
 * Stores users and their access exceptions. Login works in two steps: first every row with the
 * login is checked against the given password, then the matching user is loaded in full by id. The
 * exceptions are child rows. lerFilhos reads them sorted, gravarFilhos merges them so that each
 * combination exists once, and eliminarFilhos deletes all of them for a user id.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.Email;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import br.com.galredex.seguranca.Criptografia;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the users (cc_usuarios) and of their access exceptions (cc_usuarios_excecoes). The
 * password is stored as the model holds it; the form gives its salted hash (Criptografia).
 */
public class RegistroUsuario extends Registro<Usuario> {

    /**
     * The user with this login and password, or null for an unknown login or a wrong password.
     * The stored password is checked by Criptografia.conferir (hash, MD5 digest or plain text).
     */
    public Usuario getDados(String login, String senha) {
        // Null for either argument returns null before any query.
        if (login == null || senha == null) {
            return null;
        }
        // Zero marks "no match yet". The loop stops at the first row whose password checks. If ids
        // 3 and 7 share a login and the password fits only the one stored for 7, the result is
        // user 7.
        long id = 0;
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT id, senha FROM cc_usuarios WHERE login = ? ORDER BY id")) {
            // The login is trimmed before the lookup. The password is passed to
            // Criptografia.conferir as given.
            ps.setString(1, login.trim());
            try (ResultSet rs = ps.executeQuery()) {
                while (id == 0 && rs.next()) {
                    // A NULL stored password is compared as the empty string.
                    String guardada = rs.getString("senha") == null ? "" : rs.getString("senha");
                    if (Criptografia.conferir(senha, guardada)) {
                        id = rs.getLong("id");
                    }
                }
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
        // Only the id is taken from the first query; the full user is then loaded by that id.
        return id == 0 ? null : getDados(id);
    }

    @Override
    protected String getTabela() {
        return "cc_usuarios";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"login", "senha", "acesso", "email", "smtp"};
    }

    @Override
    protected Usuario novoModelo() {
        return new Usuario();
    }

    @Override
    protected Object[] getValores(Usuario u) {
        // The values follow the order of getColunas. The e-mail is stored as its address text, and
        // a user with no Email object writes NULL.
        return new Object[] {u.getLogin(), u.getSenha(), u.getAcesso(),
            u.getEmail() == null ? null : u.getEmail().getEndereco(), u.getSMTP()};
    }

    @Override
    protected void lerColunas(ResultSet rs, Usuario u) throws SQLException {
        u.setLogin(rs.getString("login"));
        u.setSenha(rs.getString("senha"));
        u.setAcesso(rs.getInt("acesso"));
        // A NULL e-mail column leaves the model's e-mail as it was, without creating an empty
        // Email.
        String endereco = rs.getString("email");
        if (endereco != null) {
            Email email = new Email();
            email.setEndereco(endereco);
            u.setEmail(email);
        }
        u.setSMTP(rs.getString("smtp"));
    }

    @Override
    protected void lerFilhos(Usuario u) throws SQLException {
        // The exceptions come back sorted by tipo, then geral, then local, and are read by column
        // position 1 to 3.
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT tipo, geral, local FROM cc_usuarios_excecoes WHERE id_usuario = ?"
                + " ORDER BY tipo, geral, local")) {
            ps.setLong(1, u.getId());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    u.adicionarExcecao(new UsuarioExcecao(rs.getInt(1), rs.getInt(2), rs.getInt(3)));
                }
            }
        }
    }

    /** Stores the exceptions; one given twice is kept once. */
    @Override
    protected void gravarFilhos(Usuario u) throws SQLException {
        super.gravarFilhos(u);
        // MERGE keyed on all four columns updates the existing row when the combination is already
        // there, instead of inserting a second one. One statement is reused, with its parameters
        // bound again for each exception.
        try (PreparedStatement ps = getConexao().prepareStatement(
                "MERGE INTO cc_usuarios_excecoes (id_usuario, tipo, geral, local)"
                + " KEY (id_usuario, tipo, geral, local) VALUES (?, ?, ?, ?)")) {
            for (int i = 0; i < u.getNumeroExcecoes(); i++) {
                UsuarioExcecao e = u.getExcecao(i);
                ps.setLong(1, u.getId());
                ps.setInt(2, e.getTipo());
                ps.setInt(3, e.getGeral());
                ps.setInt(4, e.getLocal());
                ps.executeUpdate();
            }
        }
    }

    @Override
    protected void eliminarFilhos(long id) throws SQLException {
        // Removes every exception row of this user id.
        try (PreparedStatement ps = getConexao().prepareStatement(
                "DELETE FROM cc_usuarios_excecoes WHERE id_usuario = ?")) {
            ps.setLong(1, id);
            ps.executeUpdate();
        }
    }
}
