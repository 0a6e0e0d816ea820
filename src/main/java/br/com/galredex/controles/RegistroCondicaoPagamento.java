/*
 * Payment conditions are stored with their installments as child rows. After Registro writes the
 * condition row it calls gravarFilhos, which clears the stored installments and inserts the
 * current ones. getDados reads the row, then lerFilhos appends the installments in numero order.
 * eliminarDados deletes the installments before the condition row.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.CondicaoPagamento;
import br.com.galredex.modelos.ParcelaCondicaoPagamento;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the payment conditions (cc_condicoes_pagamento) and their installments
 * (cc_condicoes_pagamento_parcelas, numbered from 1 in their order).
 */
public class RegistroCondicaoPagamento extends Registro<CondicaoPagamento> {

    @Override
    protected String getTabela() {
        return "cc_condicoes_pagamento";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"percentual_acrescimo", "percentual_desconto"};
    }

    @Override
    protected CondicaoPagamento novoModelo() {
        return new CondicaoPagamento();
    }

    @Override
    protected Object[] getValores(CondicaoPagamento modelo) {
        return new Object[] {modelo.getPercentualAcrescimo(), modelo.getPercentualDesconto()};
    }

    @Override
    protected void lerColunas(ResultSet rs, CondicaoPagamento modelo) throws SQLException {
        modelo.setPercentualAcrescimo(rs.getBigDecimal("percentual_acrescimo"));
        modelo.setPercentualDesconto(rs.getBigDecimal("percentual_desconto"));
    }

    @Override
    protected void lerFilhos(CondicaoPagamento modelo) throws SQLException {
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT prazo FROM cc_condicoes_pagamento_parcelas WHERE condicao_id = ? ORDER BY numero")) {
            ps.setLong(1, modelo.getId());
            try (ResultSet rs = ps.executeQuery()) {
                // Each row adds a new installment with only its prazo, in numero order, so the
                // model's list comes back in the order gravarFilhos wrote it.
                while (rs.next()) {
                    ParcelaCondicaoPagamento parcela = new ParcelaCondicaoPagamento();
                    parcela.setPrazo(rs.getInt(1));
                    modelo.adicionaParcela(parcela);
                }
            }
        }
    }

    @Override
    protected void gravarFilhos(CondicaoPagamento modelo) throws SQLException {
        // super.gravarFilhos calls eliminarFilhos with the model's id, so the stored installments
        // are deleted first; without it, an update would add the installments again beside the old
        // ones.
        super.gravarFilhos(modelo);
        try (PreparedStatement ps = getConexao().prepareStatement(
                "INSERT INTO cc_condicoes_pagamento_parcelas (condicao_id, numero, prazo) VALUES (?, ?, ?)")) {
            for (int i = 0; i < modelo.getNumeroParcelas(); i++) {
                ps.setLong(1, modelo.getId());
                // numero is the 1-based position, so installments of 30, 60 and 90 days get numero
                // 1, 2 and 3.
                ps.setInt(2, i + 1);
                ps.setInt(3, modelo.getParcela(i).getPrazo());
                ps.addBatch();
            }
            // With no installments the batch is empty and no rows are inserted, so the condition
            // is left with none.
            ps.executeBatch();
        }
    }

    @Override
    protected void eliminarFilhos(long id) throws SQLException {
        try (PreparedStatement ps = getConexao().prepareStatement(
                "DELETE FROM cc_condicoes_pagamento_parcelas WHERE condicao_id = ?")) {
            ps.setLong(1, id);
            ps.executeUpdate();
        }
    }
}
