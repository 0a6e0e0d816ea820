package br.com.galredex.controles;

import br.com.galredex.modelos.Modelo;
import br.com.galredex.swing.ControleExcecoes;
import br.com.galredex.swing.GerenciadorAcoesDesktop;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Store of one registration form's records. Every table has the columns id and nome; each subclass
 * names its table, its other columns and how they map to the model. Records are read through
 * getView() (the table itself unless a subclass says otherwise) and written to getTabela().
 * Errors are reported through ControleExcecoes (a delete refused because the row is in use, as a
 * warning), and the method then returns null, false, 0 or the rows read so far.
 */
public abstract class Registro<T extends Modelo> {

    /** SQLState of a delete refused because another table refers to the row. */
    private static final String VIOLACAO_REFERENCIA = "23503";

    /** The table the records are written to. */
    protected abstract String getTabela();

    /** The columns besides id and nome, in the order of getValores. */
    protected abstract String[] getColunas();

    /** A new, empty model. */
    protected abstract T novoModelo();

    /** The values of getColunas() taken from the model. */
    protected abstract Object[] getValores(T modelo) throws SQLException;

    /** Copies the columns of getColunas() from the current row into the model. */
    protected abstract void lerColunas(ResultSet rs, T modelo) throws SQLException;

    /** Where records are read and searched. */
    protected String getView() {
        return getTabela();
    }

    /** Loads the records that belong to the model (its lists), after the row is read. */
    protected void lerFilhos(T modelo) throws SQLException {
    }

    /** Stores the model's lists, after its row is inserted or updated. */
    protected void gravarFilhos(T modelo) throws SQLException {
        eliminarFilhos(modelo.getId());
    }

    /** Deletes the records that belong to the model with this id. */
    protected void eliminarFilhos(long id) throws SQLException {
    }

    protected Connection getConexao() throws SQLException {
        return Conexao.getConexao();
    }

    /** The record with this id, with its lists, or null when there is none. */
    public T getDados(long id) {
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT * FROM " + getView() + " WHERE id = ?")) {
            ps.setLong(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                T modelo = ler(rs);
                lerFilhos(modelo);
                return modelo;
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    /** Stores a new record; a model without id gets the next free one. */
    public boolean setDadosInsercao(T modelo) {
        if (modelo.getId() <= 0) {
            modelo.setId(buscarProximo());
        }
        StringBuilder sql = new StringBuilder("INSERT INTO " + getTabela() + " (id, nome");
        StringBuilder parametros = new StringBuilder("?, ?");
        for (String coluna : getColunas()) {
            sql.append(", ").append(coluna);
            parametros.append(", ?");
        }
        sql.append(") VALUES (").append(parametros).append(")");
        return gravar(sql.toString(), modelo, true);
    }

    /** Stores the changes of an existing record. */
    public boolean setDadosAlteracao(T modelo) {
        StringBuilder sql = new StringBuilder("UPDATE " + getTabela() + " SET nome = ?");
        for (String coluna : getColunas()) {
            sql.append(", ").append(coluna).append(" = ?");
        }
        sql.append(" WHERE id = ?");
        return gravar(sql.toString(), modelo, false);
    }

    /** Deletes the record and its lists. */
    public boolean eliminarDados(long id) {
        try {
            eliminarFilhos(id);
            try (PreparedStatement ps = getConexao().prepareStatement(
                    "DELETE FROM " + getTabela() + " WHERE id = ?")) {
                ps.setLong(1, id);
                return ps.executeUpdate() > 0;
            }
        } catch (SQLException e) {
            if (VIOLACAO_REFERENCIA.equals(e.getSQLState())) {
                // Another table still points at the record: say so in the user's words.
                GerenciadorAcoesDesktop.exibirAviso("O registro " + id
                        + " está em uso em outro cadastro e não pode ser excluído.");
            } else {
                ControleExcecoes.capturarExcecao(e);
            }
            return false;
        }
    }

    /** The next free id of the table. */
    public long buscarProximo() {
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT COALESCE(MAX(id), 0) + 1 FROM " + getTabela());
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getLong(1);
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return 0;
        }
    }

    /** Rows {id, nome} of the records whose name contains the text, ordered by name. */
    public String[][] pesquisar(String nome) {
        List<String[]> linhas = new ArrayList<>();
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT id, nome FROM " + getView()
                + " WHERE UPPER(nome) LIKE ? ORDER BY nome, id")) {
            ps.setString(1, "%" + (nome == null ? "" : nome.trim().toUpperCase()) + "%");
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    linhas.add(new String[] {String.valueOf(rs.getLong(1)), rs.getString(2)});
                }
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
        }
        return linhas.toArray(new String[0][]);
    }

    /** Reads id, nome and the other columns of the current row into a new model. */
    protected T ler(ResultSet rs) throws SQLException {
        T modelo = novoModelo();
        modelo.setId(rs.getLong("id"));
        modelo.setNome(rs.getString("nome"));
        lerColunas(rs, modelo);
        return modelo;
    }

    private boolean gravar(String sql, T modelo, boolean insercao) {
        try (PreparedStatement ps = getConexao().prepareStatement(sql)) {
            int i = 1;
            if (insercao) {
                ps.setLong(i++, modelo.getId());
            }
            ps.setString(i++, modelo.getNome());
            for (Object valor : getValores(modelo)) {
                ps.setObject(i++, valor);
            }
            if (!insercao) {
                ps.setLong(i, modelo.getId());
            }
            ps.executeUpdate();
            gravarFilhos(modelo);
            return true;
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return false;
        }
    }
}
