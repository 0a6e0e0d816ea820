package br.com.galredex.controles;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Hands out the program's one database connection. The JDBC URL comes from the system property
 * "galredex.banco.url" (default: a file in the user's home), and the schema script runs when the
 * connection opens, so the tables exist from the first start on.
 */
public final class Conexao {

    private static final String URL_PADRAO = "jdbc:h2:~/galredex";
    private static Connection _conexao;

    private Conexao() {
    }

    public static synchronized Connection getConexao() throws SQLException {
        if (_conexao == null || _conexao.isClosed()) {
            Connection conexao = DriverManager.getConnection(
                    System.getProperty("galredex.banco.url", URL_PADRAO), "sa", "");
            criarTabelas(conexao);
            _conexao = conexao;
        }
        return _conexao;
    }

    /**
     * Runs schema.sql. Its statements are separated by ";" at the end of a line.
     */
    private static void criarTabelas(Connection conexao) throws SQLException {
        String script;
        try (InputStream in = Conexao.class.getResourceAsStream("/schema.sql")) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SQLException("schema.sql não encontrado", e);
        }
        try (Statement st = conexao.createStatement()) {
            for (String comando : script.split(";\\s*(\\r?\\n|$)")) {
                if (!comando.isBlank()) {
                    st.execute(comando);
                }
            }
        }
    }
}
