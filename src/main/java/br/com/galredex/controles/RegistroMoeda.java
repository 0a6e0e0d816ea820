package br.com.galredex.controles;

import br.com.galredex.modelos.Moeda;
import br.com.galredex.modelos.MoedaCotacao;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Store of the currencies (cc_moedas) and of their quotations (cc_moedas_cotacoes). The
 * quotations are not part of the Moeda model: they are read and written one by one, and the
 * database drops them with their currency.
 */
public class RegistroMoeda extends Registro<Moeda> {

    @Override
    protected String getTabela() {
        return "cc_moedas";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"sigla"};
    }

    @Override
    protected Moeda novoModelo() {
        return new Moeda();
    }

    @Override
    protected Object[] getValores(Moeda modelo) {
        return new Object[] {modelo.getSigla()};
    }

    @Override
    protected void lerColunas(ResultSet rs, Moeda modelo) throws SQLException {
        modelo.setSigla(rs.getString("sigla"));
    }

    /** The quotations of the currency, ordered by date, then id; null on a database error. */
    public MoedaCotacao[] getCotacoes(long idMoeda) {
        List<MoedaCotacao> cotacoes = new ArrayList<>();
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT id, data_cotacao, valor_compra, valor_venda FROM cc_moedas_cotacoes"
                + " WHERE moeda_id = ? ORDER BY data_cotacao, id")) {
            ps.setLong(1, idMoeda);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    MoedaCotacao cotacao = new MoedaCotacao();
                    cotacao.setId(rs.getLong("id"));
                    Timestamp data = rs.getTimestamp("data_cotacao");
                    cotacao.setData(data == null ? null : new Date(data.getTime()));
                    cotacao.setValorCompra(rs.getBigDecimal("valor_compra"));
                    cotacao.setValorVenda(rs.getBigDecimal("valor_venda"));
                    cotacoes.add(cotacao);
                }
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
        return cotacoes.toArray(new MoedaCotacao[0]);
    }

    /**
     * Stores a quotation of the currency: a quotation without id is inserted and gets the next
     * free id; one with an id replaces the stored one of that currency. False when nothing was
     * stored (a database error, or no such quotation of that currency).
     */
    public boolean setCotacao(long idMoeda, MoedaCotacao cotacao) {
        boolean insercao = cotacao.getId() <= 0;
        String sql = insercao
                ? "INSERT INTO cc_moedas_cotacoes (data_cotacao, valor_compra, valor_venda, moeda_id, id)"
                    + " VALUES (?, ?, ?, ?, ?)"
                : "UPDATE cc_moedas_cotacoes SET data_cotacao = ?, valor_compra = ?, valor_venda = ?"
                    + " WHERE moeda_id = ? AND id = ?";
        try {
            long id = insercao ? proximaCotacao() : cotacao.getId();
            try (PreparedStatement ps = getConexao().prepareStatement(sql)) {
                Date data = cotacao.getData();
                ps.setTimestamp(1, data == null ? null : new Timestamp(data.getTime()));
                ps.setBigDecimal(2, cotacao.getValorCompra());
                ps.setBigDecimal(3, cotacao.getValorVenda());
                ps.setLong(4, idMoeda);
                ps.setLong(5, id);
                if (ps.executeUpdate() == 0) {
                    return false;
                }
            }
            cotacao.setId(id);
            return true;
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return false;
        }
    }

    private long proximaCotacao() throws SQLException {
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT COALESCE(MAX(id), 0) + 1 FROM cc_moedas_cotacoes");
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getLong(1);
        }
    }
}
