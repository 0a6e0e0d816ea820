/*
 * States are mapped to cc_estados for Registro: sigla, three ICMS rates and the ST agreement flag
 * are written in getColunas order and read back by column name.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.Estado;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the states (cc_estados).
 */
public class RegistroEstado extends Registro<Estado> {

    @Override
    protected String getTabela() {
        return "cc_estados";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"sigla", "icms_compra", "icms_venda", "icms_interno", "convenio_st"};
    }

    @Override
    protected Estado novoModelo() {
        return new Estado();
    }

    @Override
    protected Object[] getValores(Estado modelo) {
        // These follow the order of getColunas exactly, since Registro binds them by position
        // after id and nome.
        return new Object[] {modelo.getSigla(), modelo.getICMSCompra(), modelo.getICMSVenda(),
            modelo.getICMSInterno(), modelo.isConvenioST()};
    }

    @Override
    protected void lerColunas(ResultSet rs, Estado modelo) throws SQLException {
        modelo.setSigla(rs.getString("sigla"));
        // getBigDecimal keeps the rates exact and gives null for a NULL column.
        modelo.setICMSCompra(rs.getBigDecimal("icms_compra"));
        modelo.setICMSVenda(rs.getBigDecimal("icms_venda"));
        modelo.setICMSInterno(rs.getBigDecimal("icms_interno"));
        modelo.setConvenioST(rs.getBoolean("convenio_st"));
    }
}
