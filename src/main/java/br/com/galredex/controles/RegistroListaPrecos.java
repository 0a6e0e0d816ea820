package br.com.galredex.controles;

import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Store of the price lists (cc_listas_precos, one row per start moment) and their prices
 * (cc_listas_precos_itens). A list holds from its start until the next list starts. Products are
 * loaded through RegistroProduto. Database errors are reported and give null or false.
 */
public class RegistroListaPrecos {

    private final RegistroProduto _regProduto = new RegistroProduto();

    /** Every product with its price now (see getProdutos(Date)). */
    public ListaPrecos getProdutos() {
        return getProdutos(new Date());
    }

    /**
     * Every product, ordered by name, with its price in the latest list that started at or before
     * the moment (null: now); a product that list does not name, or every product when there is no
     * such list, costs 0. The result's start is the start of that list, null when there is none.
     */
    public ListaPrecos getProdutos(Date momento) {
        Date quando = momento == null ? new Date() : momento;
        try {
            Connection conexao = Conexao.getConexao();
            ListaPrecos lista = new ListaPrecos();
            Timestamp inicio;
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT MAX(inicio) FROM cc_listas_precos WHERE inicio <= ?")) {
                ps.setTimestamp(1, new Timestamp(quando.getTime()));
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    inicio = rs.getTimestamp(1);
                }
            }
            lista.setInicio(inicio == null ? null : new Date(inicio.getTime()));
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT p.id, COALESCE(i.preco, 0) FROM cc_produtos p"
                    + " LEFT JOIN cc_listas_precos_itens i ON i.produto_id = p.id AND i.inicio = ?"
                    + " ORDER BY p.nome, p.id")) {
                ps.setTimestamp(1, inicio);
                lerProdutos(ps, lista);
            }
            return lista;
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    /** The list that starts exactly then, with only its own products (by name); null if none. */
    public ListaPrecos getDados(Date inicio) {
        if (inicio == null) {
            return null;
        }
        Timestamp momento = new Timestamp(inicio.getTime());
        try {
            Connection conexao = Conexao.getConexao();
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT inicio FROM cc_listas_precos WHERE inicio = ?")) {
                ps.setTimestamp(1, momento);
                try (ResultSet rs = ps.executeQuery()) {
                    if (!rs.next()) {
                        return null;
                    }
                }
            }
            ListaPrecos lista = new ListaPrecos();
            lista.setInicio(new Date(inicio.getTime()));
            try (PreparedStatement ps = conexao.prepareStatement(
                    "SELECT p.id, i.preco FROM cc_listas_precos_itens i"
                    + " JOIN cc_produtos p ON p.id = i.produto_id WHERE i.inicio = ? ORDER BY p.nome, p.id")) {
                ps.setTimestamp(1, momento);
                lerProdutos(ps, lista);
            }
            return lista;
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    /**
     * Stores the list under its start, replacing the products and prices of a list stored with
     * the same start. A product named twice keeps its last price. False when the list has no start
     * or nothing could be stored.
     */
    public boolean setDados(ListaPrecos lista) {
        if (lista.getInicio() == null) {
            return false;
        }
        Timestamp inicio = new Timestamp(lista.getInicio().getTime());
        return Transacao.executar(conexao -> {
            try (PreparedStatement ps = conexao.prepareStatement(
                    "MERGE INTO cc_listas_precos (inicio) KEY (inicio) VALUES (?)")) {
                ps.setTimestamp(1, inicio);
                ps.executeUpdate();
            }
            try (PreparedStatement ps = conexao.prepareStatement(
                    "DELETE FROM cc_listas_precos_itens WHERE inicio = ?")) {
                ps.setTimestamp(1, inicio);
                ps.executeUpdate();
            }
            try (PreparedStatement ps = conexao.prepareStatement(
                    "MERGE INTO cc_listas_precos_itens (inicio, produto_id, preco) KEY (inicio, produto_id)"
                    + " VALUES (?, ?, ?)")) {
                for (int i = 0; i < lista.getTotalProdutos(); i++) {
                    ps.setTimestamp(1, inicio);
                    ps.setObject(2, Referencia.id(lista.getProduto(i)));
                    ps.setBigDecimal(3, lista.getPreco(i));
                    ps.executeUpdate();
                }
            }
        });
    }

    /** Adds the rows (product id, price) of the query to the list, loading each product. */
    private void lerProdutos(PreparedStatement ps, ListaPrecos lista) throws SQLException {
        try (ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                Produto produto = _regProduto.getDados(rs.getLong(1));
                lista.adicionaProduto(produto, rs.getBigDecimal(2));
            }
        }
    }
}
