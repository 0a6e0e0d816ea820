package br.com.galredex.modelos;

import java.math.BigDecimal;

/**
 * A state (UF): its abbreviation, the ICMS rates for purchases, sales and internal operations, and
 * whether it signed the ICMS substitution agreement (convênio ST). Rates not informed are null.
 */
public class Estado extends Modelo {

    private String _sigla = "";
    private BigDecimal _icmsCompra;
    private BigDecimal _icmsVenda;
    private BigDecimal _icmsInterno;
    private boolean _convenioST;

    public String getSigla() {
        return _sigla;
    }

    public void setSigla(String sigla) {
        _sigla = sigla == null ? "" : sigla;
    }

    public BigDecimal getICMSCompra() {
        return _icmsCompra;
    }

    public void setICMSCompra(BigDecimal icmsCompra) {
        _icmsCompra = icmsCompra;
    }

    public BigDecimal getICMSVenda() {
        return _icmsVenda;
    }

    public void setICMSVenda(BigDecimal icmsVenda) {
        _icmsVenda = icmsVenda;
    }

    public BigDecimal getICMSInterno() {
        return _icmsInterno;
    }

    public void setICMSInterno(BigDecimal icmsInterno) {
        _icmsInterno = icmsInterno;
    }

    public boolean isConvenioST() {
        return _convenioST;
    }

    public void setConvenioST(boolean convenioST) {
        _convenioST = convenioST;
    }
}
