/*
 * Maps ICMS taxations to cc_tributacoes_icms: a code plus eight flags, handed to the generic
 * Registro as matching column and value arrays and read back column by column.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.TributacaoIcms;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the ICMS taxations (cc_tributacoes_icms).
 */
public class RegistroTributacaoIcms extends Registro<TributacaoIcms> {

    @Override
    protected String getTabela() {
        return "cc_tributacoes_icms";
    }

    @Override
    protected String[] getColunas() {
        // Nine columns. The array in getValores has to list the same values at the same indexes,
        // the code first and then the eight flags in this order.
        return new String[] {"codigo", "substituicao", "subs_anterior", "isento", "reducao",
            "diferimento", "nao_tributado", "suspensao", "outras"};
    }

    @Override
    protected TributacaoIcms novoModelo() {
        return new TributacaoIcms();
    }

    @Override
    protected Object[] getValores(TributacaoIcms modelo) {
        return new Object[] {modelo.getCodigo(), modelo.getSubstituicao(), modelo.getSubsAnterior(),
            modelo.getIsento(), modelo.getReducao(), modelo.getDiferimento(), modelo.getNaoTributado(),
            modelo.getSuspensao(), modelo.getOutras()};
    }

    @Override
    protected void lerColunas(ResultSet rs, TributacaoIcms modelo) throws SQLException {
        modelo.setCodigo(rs.getString("codigo"));
        // ResultSet.getBoolean returns false for SQL NULL, so each flag that was never set reads
        // as false.
        modelo.setSubstituicao(rs.getBoolean("substituicao"));
        modelo.setSubsAnterior(rs.getBoolean("subs_anterior"));
        modelo.setIsento(rs.getBoolean("isento"));
        modelo.setReducao(rs.getBoolean("reducao"));
        modelo.setDiferimento(rs.getBoolean("diferimento"));
        modelo.setNaoTributado(rs.getBoolean("nao_tributado"));
        modelo.setSuspensao(rs.getBoolean("suspensao"));
        modelo.setOutras(rs.getBoolean("outras"));
    }
}
