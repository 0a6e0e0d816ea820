package br.com.galredex.controles;

import br.com.galredex.swing.ControleExcecoes;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Runs a group of statements on the shared connection as one transaction: all of them are kept,
 * or none when one fails. A failure is reported through ControleExcecoes.
 */
final class Transacao {

    /** The statements of one transaction. */
    interface Passos {
        void executar(Connection conexao) throws SQLException;
    }

    private Transacao() {
    }

    /** True when every statement ran and the transaction was committed. */
    static boolean executar(Passos passos) {
        try {
            Connection conexao = Conexao.getConexao();
            boolean autoCommit = conexao.getAutoCommit();
            conexao.setAutoCommit(false);
            try {
                passos.executar(conexao);
                conexao.commit();
                return true;
            } catch (SQLException | RuntimeException e) {
                conexao.rollback();
                throw e;
            } finally {
                conexao.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return false;
        }
    }
}
