/*
 * Maps origins of goods to the cc_origens_mercadoria table: a code plus two flags, supplied to the
 * generic Registro as a table name, a column list, values and a column reader.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.OrigemMercadoria;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the origins of goods (cc_origens_mercadoria).
 */
public class RegistroOrigemMercadoria extends Registro<OrigemMercadoria> {

    @Override
    protected String getTabela() {
        return "cc_origens_mercadoria";
    }

    @Override
    protected String[] getColunas() {
        // The order here must match the order of the array built in getValores, because each value
        // belongs to the column at the same index.
        return new String[] {"codigo", "estrangeiro", "mercado_interno"};
    }

    @Override
    protected OrigemMercadoria novoModelo() {
        return new OrigemMercadoria();
    }

    @Override
    protected Object[] getValores(OrigemMercadoria modelo) {
        return new Object[] {modelo.getCodigo(), modelo.getEstrangeiro(), modelo.getMercadoInterno()};
    }

    @Override
    protected void lerColunas(ResultSet rs, OrigemMercadoria modelo) throws SQLException {
        modelo.setCodigo(rs.getString("codigo"));
        // ResultSet.getBoolean returns false for SQL NULL, so a flag that was never set reads as
        // false.
        modelo.setEstrangeiro(rs.getBoolean("estrangeiro"));
        modelo.setMercadoInterno(rs.getBoolean("mercado_interno"));
    }
}
