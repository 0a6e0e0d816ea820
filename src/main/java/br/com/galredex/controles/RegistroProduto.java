package br.com.galredex.controles;

import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the products (cc_produtos). The unit and both tax groups are kept by their ids and
 * loaded through their registries.
 */
public class RegistroProduto extends Registro<Produto> {

    private final RegistroUnidadeMedida _regUnidade = new RegistroUnidadeMedida();
    private final RegistroGrupoTributario _regGrupo = new RegistroGrupoTributario();

    @Override
    protected String getTabela() {
        return "cc_produtos";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"codigo", "codigo_ncm", "validade_inicio", "validade_fim",
            "unidade_medida_id", "grupo_tributario_id", "grupo_tributario_entrada_id"};
    }

    @Override
    protected Produto novoModelo() {
        return new Produto();
    }

    @Override
    protected Object[] getValores(Produto modelo) {
        return new Object[] {modelo.getCodigo(), modelo.getCodigoNCM(),
            paraSql(modelo.getValidadeInicio()), paraSql(modelo.getValidadeFim()),
            Referencia.id(modelo.getUnidade()), Referencia.id(modelo.getGrupoTributario()),
            Referencia.id(modelo.getGrupoTributarioEntrada())};
    }

    @Override
    protected void lerColunas(ResultSet rs, Produto modelo) throws SQLException {
        modelo.setCodigo(rs.getString("codigo"));
        modelo.setCodigoNCM(rs.getString("codigo_ncm"));
        modelo.setValidadeInicio(paraData(rs.getDate("validade_inicio")));
        modelo.setValidadeFim(paraData(rs.getDate("validade_fim")));
        long idUnidade = rs.getLong("unidade_medida_id");
        modelo.setUnidade(idUnidade > 0 ? _regUnidade.getDados(idUnidade) : null);
        long idGrupo = rs.getLong("grupo_tributario_id");
        modelo.setGrupoTributario(idGrupo > 0 ? _regGrupo.getDados(idGrupo) : null);
        long idGrupoEntrada = rs.getLong("grupo_tributario_entrada_id");
        modelo.setGrupoTributarioEntrada(idGrupoEntrada > 0 ? _regGrupo.getDados(idGrupoEntrada) : null);
    }

    /**
     * The product whose internal code is this one (spaces around either side are ignored), the
     * one with the lowest id if several match; null if none does or the code is blank.
     */
    public Produto buscarCodigo(String codigo) {
        if (codigo == null || codigo.isBlank()) {
            return null;
        }
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT * FROM " + getView() + " WHERE TRIM(codigo) = ? ORDER BY id")) {
            ps.setString(1, codigo.trim());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? ler(rs) : null;
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    private static Date paraSql(java.util.Date data) {
        return data == null ? null : new Date(data.getTime());
    }

    /** A plain java.util.Date: java.sql.Date refuses some of its inherited methods (toInstant). */
    private static java.util.Date paraData(Date data) {
        return data == null ? null : new java.util.Date(data.getTime());
    }
}
