/*
 * Reads and writes orders. getDados reads the header row and then the lines in item order, and
 * loads each line's product with one extra query. Inserts and updates run inside Transacao on one
 * connection, so a failure at any step rolls everything back and the method returns false. The
 * header is written by gravarCabecalho, whose parameter order serves both the INSERT and the
 * UPDATE. The lines are then written by gravarItens, numbered from 1, and an update first deletes
 * every stored line of the order.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.ItemOrcamento;
import br.com.galredex.modelos.Orcamento;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the orders (cc_orcamentos) and their lines (cc_orcamentos_itens, numbered from 1 in
 * their order). A line keeps its product by id; the product is loaded through RegistroProduto.
 * An order and its lines are written in one transaction.
 */
public class RegistroOrcamento {

    /**
     * Used only by getDados, which fetches each line's product by its produto_id. That costs one
     * product lookup per line.
     */
    private final RegistroProduto _regProduto = new RegistroProduto();

    /** The order with this number, with its lines, or null when there is none. */
    public Orcamento getDados(long numero) {
        // A SQLException is reported and gives null, so a null result means either that no order
        // has this number or that the read failed.
        try {
            Connection conexao = Conexao.getConexao();
            Orcamento orcamento = new Orcamento();
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT valor_frete, valor_desconto FROM cc_orcamentos WHERE numero = ?")) {
                ps.setLong(1, numero);
                try (ResultSet rs = ps.executeQuery()) {
                    // With no header row the method returns at once. The line query never runs,
                    // and the statement and result are still closed by try-with-resources.
                    if (!rs.next()) {
                        return null;
                    }
                    orcamento.setNumero(numero);
                    orcamento.setValorFrete(rs.getBigDecimal("valor_frete"));
                    orcamento.setValorDesconto(rs.getBigDecimal("valor_desconto"));
                }
            }
            // ORDER BY item gives back the lines in the order gravarItens numbered them (1, 2, 3
            // …), so adicionaItem rebuilds the list in that same order.
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT produto_id, quantidade, valor_unitario, entrega FROM cc_orcamentos_itens"
                    + " WHERE orcamento_numero = ? ORDER BY item")) {
                ps.setLong(1, numero);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        ItemOrcamento item = new ItemOrcamento();
                        item.setProduto(_regProduto.getDados(rs.getLong("produto_id")));
                        item.setQuantidade(rs.getBigDecimal("quantidade"));
                        item.setValorUnitario(rs.getBigDecimal("valor_unitario"));
                        item.setEntrega(rs.getInt("entrega"));
                        orcamento.adicionaItem(item);
                    }
                }
            }
            return orcamento;
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    /** Stores a new order with its lines; an order without number gets the next free one. */
    public boolean setDadosInsercao(Orcamento orcamento) {
        // Everything inside the lambda shares Transacao's connection with auto-commit off. If any
        // statement throws, nothing is kept.
        return Transacao.executar(conexao -> {
            // Zero or a negative number means "no number yet". The number is set on the model
            // before the insert, so it stays set even if a later step fails and the transaction is
            // rolled back.
            if (orcamento.getNumero() <= 0) {
                orcamento.setNumero(buscarProximo(conexao));
            }
            try (PreparedStatement ps = conexao.prepareStatement(
                    "INSERT INTO cc_orcamentos (valor_frete, valor_desconto, numero) VALUES (?, ?, ?)")) {
                gravarCabecalho(ps, orcamento);
            }
            gravarItens(conexao, orcamento);
        });
    }

    /** Replaces the stored order of this number and its lines; false when there is no such order. */
    public boolean setDadosAlteracao(Orcamento orcamento) {
        return Transacao.executar(conexao -> {
            // The header goes first. If no row matches, the lines are never touched.
            try (PreparedStatement ps = conexao.prepareStatement(
                    "UPDATE cc_orcamentos SET valor_frete = ?, valor_desconto = ? WHERE numero = ?")) {
                if (gravarCabecalho(ps, orcamento) == 0) {
                    // The UPDATE returns the count of rows it changed. Zero means no such order.
                    // Throwing here makes Transacao roll back and report, so setDadosAlteracao
                    // returns false.
                    throw new SQLException("Pedido " + orcamento.getNumero() + " não encontrado.");
                }
            }
            // Every stored line of the order is deleted before gravarItens inserts them again.
            // Without this, the reinserted item numbers 1..n would meet the old rows, and removed
            // lines would survive.
            try (PreparedStatement ps = conexao.prepareStatement(
                    "DELETE FROM cc_orcamentos_itens WHERE orcamento_numero = ?")) {
                ps.setLong(1, orcamento.getNumero());
                ps.executeUpdate();
            }
            gravarItens(conexao, orcamento);
        });
    }

    /**
     * The INSERT lists its columns as (valor_frete, valor_desconto, numero), so that the same
     * three bindings fit the UPDATE, where numero sits in the WHERE clause. Returns the affected
     * row count.
     */
    private static int gravarCabecalho(PreparedStatement ps, Orcamento orcamento) throws SQLException {
        ps.setBigDecimal(1, orcamento.getValorFrete());
        ps.setBigDecimal(2, orcamento.getValorDesconto());
        ps.setLong(3, orcamento.getNumero());
        return ps.executeUpdate();
    }

    /**
     * Builds one batch of inserts with the order's number on every row. Line i of the model gets
     * item i + 1; an order with three lines is stored as items 1, 2 and 3.
     */
    private static void gravarItens(Connection conexao, Orcamento orcamento) throws SQLException {
        try (PreparedStatement ps = conexao.prepareStatement(
                "INSERT INTO cc_orcamentos_itens (orcamento_numero, item, produto_id, quantidade,"
                + " valor_unitario, entrega) VALUES (?, ?, ?, ?, ?, ?)")) {
            for (int i = 0; i < orcamento.getNumeroItens(); i++) {
                ItemOrcamento item = orcamento.getItem(i);
                ps.setLong(1, orcamento.getNumero());
                ps.setInt(2, i + 1);
                // The product is stored only by its reference id, which is bound with setObject.
                ps.setObject(3, Referencia.id(item.getProduto()));
                ps.setBigDecimal(4, item.getQuantidade());
                ps.setBigDecimal(5, item.getValorUnitario());
                ps.setInt(6, item.getEntrega());
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }

    /**
     * The next number is the highest stored number plus one. COALESCE turns the empty-table MAX
     * (NULL) into 0, so the first order gets 1, and a table whose highest number is 41 gives 42.
     */
    private static long buscarProximo(Connection conexao) throws SQLException {
        try (PreparedStatement ps = conexao.prepareStatement(
                "SELECT COALESCE(MAX(numero), 0) + 1 FROM cc_orcamentos");
             ResultSet rs = ps.executeQuery()) {
            // An aggregate query with no GROUP BY always returns exactly one row, so the result of
            // next() is not checked.
            rs.next();
            return rs.getLong(1);
        }
    }
}
