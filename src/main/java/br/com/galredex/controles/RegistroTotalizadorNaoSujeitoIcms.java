/*
 * Maps the totalizers not subject to ICMS to their table: a position and a description, supplied
 * to the generic Registro in matching column and value order.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.TotalizadorNaoSujeitoIcms;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the fiscal printer's totalizers not subject to ICMS (cc_totalizadores_nao_sujeito_icms).
 */
public class RegistroTotalizadorNaoSujeitoIcms extends Registro<TotalizadorNaoSujeitoIcms> {

    @Override
    protected String getTabela() {
        return "cc_totalizadores_nao_sujeito_icms";
    }

    @Override
    protected String[] getColunas() {
        // Must stay in step with the array of getValores, where index 0 is posicao and index 1 is
        // descricao.
        return new String[] {"posicao", "descricao"};
    }

    @Override
    protected TotalizadorNaoSujeitoIcms novoModelo() {
        return new TotalizadorNaoSujeitoIcms();
    }

    @Override
    protected Object[] getValores(TotalizadorNaoSujeitoIcms modelo) {
        return new Object[] {modelo.getPosicao(), modelo.getDescricao()};
    }

    @Override
    protected void lerColunas(ResultSet rs, TotalizadorNaoSujeitoIcms modelo) throws SQLException {
        // getInt returns 0 for SQL NULL, so a missing position reads as 0.
        modelo.setPosicao(rs.getInt("posicao"));
        modelo.setDescricao(rs.getString("descricao"));
    }
}
