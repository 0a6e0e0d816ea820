/*
 * Maps units of measure to cc_unidades_medida, whose only column is the abbreviation (sigla), for
 * the generic Registro.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.UnidadeMedida;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the units of measure (cc_unidades_medida).
 */
public class RegistroUnidadeMedida extends Registro<UnidadeMedida> {

    @Override
    protected String getTabela() {
        return "cc_unidades_medida";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"sigla"};
    }

    @Override
    protected UnidadeMedida novoModelo() {
        return new UnidadeMedida();
    }

    @Override
    protected Object[] getValores(UnidadeMedida modelo) {
        return new Object[] {modelo.getSigla()};
    }

    @Override
    protected void lerColunas(ResultSet rs, UnidadeMedida modelo) throws SQLException {
        // The abbreviation is read as stored, and SQL NULL stays null.
        modelo.setSigla(rs.getString("sigla"));
    }
}
