/*
 * Fiscal operations are mapped for Registro as a CFOP foreign key id, seven flags and a free text.
 * Reading an operation with a CFOP set makes a second query through RegistroCFOP.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.OperacaoFiscal;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the fiscal operations (cc_operacoes_fiscais). The CFOP is kept by its id and loaded
 * through RegistroCFOP.
 */
public class RegistroOperacaoFiscal extends Registro<OperacaoFiscal> {

    /**
     * Only lerColunas uses this, to load the referenced CFOP.
     */
    private final RegistroCFOP _regCFOP = new RegistroCFOP();

    @Override
    protected String getTabela() {
        return "cc_operacoes_fiscais";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"cfop_id", "movimenta_estoque", "consignacao", "gera_financeiro",
            "gera_icms", "gera_ipi", "gera_iss", "altera_custo", "info_adicional"};
    }

    @Override
    protected OperacaoFiscal novoModelo() {
        return new OperacaoFiscal();
    }

    @Override
    protected Object[] getValores(OperacaoFiscal modelo) {
        // The CFOP id comes first, matching cfop_id at the head of getColunas; a missing CFOP, or
        // one without an id, is stored as NULL.
        return new Object[] {Referencia.id(modelo.getCFOP()), modelo.isMovimentaEstoque(),
            modelo.isConsignacao(), modelo.isGeraFinanceiro(), modelo.isGeraICMS(),
            modelo.isGeraIPI(), modelo.isGeraISS(), modelo.isAlteraCusto(), modelo.getInfoAdicional()};
    }

    @Override
    protected void lerColunas(ResultSet rs, OperacaoFiscal modelo) throws SQLException {
        long idCFOP = rs.getLong("cfop_id");
        // A NULL cfop_id reads as 0, so the lookup is skipped; an id whose row is gone also leaves
        // the CFOP null.
        modelo.setCFOP(idCFOP > 0 ? _regCFOP.getDados(idCFOP) : null);
        modelo.setMovimentaEstoque(rs.getBoolean("movimenta_estoque"));
        modelo.setConsignacao(rs.getBoolean("consignacao"));
        modelo.setGeraFinanceiro(rs.getBoolean("gera_financeiro"));
        modelo.setGeraICMS(rs.getBoolean("gera_icms"));
        modelo.setGeraIPI(rs.getBoolean("gera_ipi"));
        modelo.setGeraISS(rs.getBoolean("gera_iss"));
        modelo.setAlteraCusto(rs.getBoolean("altera_custo"));
        modelo.setInfoAdicional(rs.getString("info_adicional"));
    }
}
