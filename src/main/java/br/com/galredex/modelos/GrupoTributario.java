package br.com.galredex.modelos;

import java.math.BigDecimal;

/**
 * A tax group of products: IPI and ICMS rates, the ICMS substitution (ST) base and margins, the
 * origin of the goods and the ICMS taxation, plus a free note. Rates not informed are null.
 * The origin and the taxation are never null: when none is set, an empty one (id 0) stands in.
 */
public class GrupoTributario extends Modelo {

    private BigDecimal _ipiAliquota;
    private BigDecimal _icmsAliquota;
    private BigDecimal _icmsReducaoBase;
    private BigDecimal _icmsBaseCalculoST;
    private BigDecimal _icmsSTMargem;
    private BigDecimal _icmsSTMargemFE;
    private OrigemMercadoria _origemMercadoria = new OrigemMercadoria();
    private TributacaoIcms _tributacaoIcms = new TributacaoIcms();
    private String _infoAdicional = "";

    public BigDecimal getIpiAliquota() {
        return _ipiAliquota;
    }

    public void setIpiAliquota(BigDecimal aliquota) {
        _ipiAliquota = aliquota;
    }

    public BigDecimal getIcmsAliquota() {
        return _icmsAliquota;
    }

    public void setIcmsAliquota(BigDecimal aliquota) {
        _icmsAliquota = aliquota;
    }

    public BigDecimal getIcmsReducaoBase() {
        return _icmsReducaoBase;
    }

    public void setIcmsReducaoBase(BigDecimal reducao) {
        _icmsReducaoBase = reducao;
    }

    public BigDecimal getIcmsBaseCalculoST() {
        return _icmsBaseCalculoST;
    }

    public void setIcmsBaseCalculoST(BigDecimal base) {
        _icmsBaseCalculoST = base;
    }

    public BigDecimal getIcmsSTMargem() {
        return _icmsSTMargem;
    }

    public void setIcmsSTMargem(BigDecimal margem) {
        _icmsSTMargem = margem;
    }

    /** The ST margin for operations with other states (fora do estado). */
    public BigDecimal getIcmsSTMargemFE() {
        return _icmsSTMargemFE;
    }

    public void setIcmsSTMargemFE(BigDecimal margem) {
        _icmsSTMargemFE = margem;
    }

    public OrigemMercadoria getOrigemMercadoria() {
        return _origemMercadoria;
    }

    public void setOrigemMercadoria(OrigemMercadoria origem) {
        _origemMercadoria = origem == null ? new OrigemMercadoria() : origem;
    }

    public TributacaoIcms getTributacaoIcms() {
        return _tributacaoIcms;
    }

    public void setTributacaoIcms(TributacaoIcms tributacao) {
        _tributacaoIcms = tributacao == null ? new TributacaoIcms() : tributacao;
    }

    public String getInfoAdicional() {
        return _infoAdicional;
    }

    public void setInfoAdicional(String info) {
        _infoAdicional = info == null ? "" : info;
    }
}
