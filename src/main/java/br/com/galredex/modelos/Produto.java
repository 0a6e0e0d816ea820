package br.com.galredex.modelos;

import java.util.Date;

/**
 * A product: internal code, NCM code, validity period, unit and tax groups (one for sales and an
 * optional one for purchases, "entrada"). The unit and the sales tax group are never null: when
 * none is set, an empty one (id 0) stands in. The purchase tax group is null when there is none.
 */
public class Produto extends Modelo {

    private String _codigo = "";
    private String _codigoNCM = "";
    private Date _validadeInicio;
    private Date _validadeFim;
    private UnidadeMedida _unidade = new UnidadeMedida();
    private GrupoTributario _grupoTributario = new GrupoTributario();
    private GrupoTributario _grupoTributarioEntrada;

    public String getCodigo() {
        return _codigo;
    }

    public void setCodigo(String codigo) {
        _codigo = codigo == null ? "" : codigo;
    }

    public String getCodigoNCM() {
        return _codigoNCM;
    }

    public void setCodigoNCM(String codigo) {
        _codigoNCM = codigo == null ? "" : codigo;
    }

    public Date getValidadeInicio() {
        return _validadeInicio;
    }

    public void setValidadeInicio(Date data) {
        _validadeInicio = data;
    }

    public Date getValidadeFim() {
        return _validadeFim;
    }

    public void setValidadeFim(Date data) {
        _validadeFim = data;
    }

    public UnidadeMedida getUnidade() {
        return _unidade;
    }

    public void setUnidade(UnidadeMedida unidade) {
        _unidade = unidade == null ? new UnidadeMedida() : unidade;
    }

    public GrupoTributario getGrupoTributario() {
        return _grupoTributario;
    }

    public void setGrupoTributario(GrupoTributario grupo) {
        _grupoTributario = grupo == null ? new GrupoTributario() : grupo;
    }

    public GrupoTributario getGrupoTributarioEntrada() {
        return _grupoTributarioEntrada;
    }

    public void setGrupoTributarioEntrada(GrupoTributario grupo) {
        _grupoTributarioEntrada = grupo;
    }
}
