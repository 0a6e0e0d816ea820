/*
 * Tax groups are mapped for Registro as six decimal rates, two references stored as ids, and a
 * free text. Reading a group makes one extra query for each reference that is set, through the
 * registries held in the fields.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.GrupoTributario;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the tax groups (cc_grupos_tributarios). The origin of goods and the ICMS taxation are
 * kept by their ids and loaded through their registries.
 */
public class RegistroGrupoTributario extends Registro<GrupoTributario> {

    /**
     * Both registries are created once per store, and only lerColunas uses them to load the
     * referenced records.
     */
    private final RegistroOrigemMercadoria _regOrigem = new RegistroOrigemMercadoria();
    private final RegistroTributacaoIcms _regTributacao = new RegistroTributacaoIcms();

    @Override
    protected String getTabela() {
        return "cc_grupos_tributarios";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"ipi_aliquota", "icms_aliquota", "icms_reducao_base",
            "icms_base_calculo_st", "icms_st_margem", "icms_st_margem_fe", "origem_mercadoria_id",
            "tributacao_icms_id", "info_adicional"};
    }

    @Override
    protected GrupoTributario novoModelo() {
        return new GrupoTributario();
    }

    @Override
    protected Object[] getValores(GrupoTributario modelo) {
        // Referencia.id stores NULL for a missing reference or one with no id; the two ids sit
        // seventh and eighth, as in getColunas.
        return new Object[] {modelo.getIpiAliquota(), modelo.getIcmsAliquota(),
            modelo.getIcmsReducaoBase(), modelo.getIcmsBaseCalculoST(), modelo.getIcmsSTMargem(),
            modelo.getIcmsSTMargemFE(), Referencia.id(modelo.getOrigemMercadoria()),
            Referencia.id(modelo.getTributacaoIcms()), modelo.getInfoAdicional()};
    }

    @Override
    protected void lerColunas(ResultSet rs, GrupoTributario modelo) throws SQLException {
        modelo.setIpiAliquota(rs.getBigDecimal("ipi_aliquota"));
        modelo.setIcmsAliquota(rs.getBigDecimal("icms_aliquota"));
        modelo.setIcmsReducaoBase(rs.getBigDecimal("icms_reducao_base"));
        modelo.setIcmsBaseCalculoST(rs.getBigDecimal("icms_base_calculo_st"));
        modelo.setIcmsSTMargem(rs.getBigDecimal("icms_st_margem"));
        modelo.setIcmsSTMargemFE(rs.getBigDecimal("icms_st_margem_fe"));
        // getLong gives 0 for NULL, so an id of 0 or less means no reference and the lookup is
        // skipped.
        long idOrigem = rs.getLong("origem_mercadoria_id");
        modelo.setOrigemMercadoria(idOrigem > 0 ? _regOrigem.getDados(idOrigem) : null);
        long idTributacao = rs.getLong("tributacao_icms_id");
        // A set id whose row no longer exists also ends as null, because getDados returns null
        // when no row matches.
        modelo.setTributacaoIcms(idTributacao > 0 ? _regTributacao.getDados(idTributacao) : null);
        modelo.setInfoAdicional(rs.getString("info_adicional"));
    }
}
