/*
 * Registro builds the INSERT and UPDATE for CFOP records from getColunas, binds getValores in that
 * order after id and nome, and turns each row back into a model through lerColunas.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.CFOP;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the fiscal operation codes (cc_cfop).
 */
public class RegistroCFOP extends Registro<CFOP> {

    @Override
    protected String getTabela() {
        return "cc_cfop";
    }

    @Override
    protected String[] getColunas() {
        // This order must match getValores, because Registro appends these names to the SQL and
        // binds values by position, so a swapped pair would store each value in the other's
        // column.
        return new String[] {"codigo_operacao", "codigo_detalhe", "dentro_estado", "estrangeiro",
            "movimento"};
    }

    @Override
    protected CFOP novoModelo() {
        return new CFOP();
    }

    @Override
    protected Object[] getValores(CFOP modelo) {
        return new Object[] {modelo.getCodigoOperacao(), modelo.getCodigoDetalhe(),
            modelo.isDentroEstado(), modelo.isEstrangeiro(), modelo.getMovimento()};
    }

    @Override
    protected void lerColunas(ResultSet rs, CFOP modelo) throws SQLException {
        modelo.setCodigoOperacao(rs.getInt("codigo_operacao"));
        modelo.setCodigoDetalhe(rs.getString("codigo_detalhe"));
        modelo.setDentroEstado(rs.getBoolean("dentro_estado"));
        modelo.setEstrangeiro(rs.getBoolean("estrangeiro"));
        modelo.setMovimento(rs.getString("movimento"));
    }
}
