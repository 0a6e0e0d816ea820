package br.com.galredex.modelos;

/**
 * A fiscal operation: its CFOP and what it does (stock, consignment, receivables, ICMS, IPI, ISS,
 * cost), plus a free note. The CFOP is never null: when none is set, an empty one (id 0) stands
 * in. The flag setters take Boolean because the form casts check box values; null counts as false.
 */
public class OperacaoFiscal extends Modelo {

    private CFOP _cfop = new CFOP();
    private boolean _movimentaEstoque;
    private boolean _consignacao;
    private boolean _geraFinanceiro;
    private boolean _geraICMS;
    private boolean _geraIPI;
    private boolean _geraISS;
    private boolean _alteraCusto;
    private String _infoAdicional = "";

    public CFOP getCFOP() {
        return _cfop;
    }

    public void setCFOP(CFOP cfop) {
        _cfop = cfop == null ? new CFOP() : cfop;
    }

    public boolean isMovimentaEstoque() {
        return _movimentaEstoque;
    }

    public void setMovimentaEstoque(Boolean valor) {
        _movimentaEstoque = Boolean.TRUE.equals(valor);
    }

    public boolean isConsignacao() {
        return _consignacao;
    }

    public void setConsignacao(Boolean valor) {
        _consignacao = Boolean.TRUE.equals(valor);
    }

    public boolean isGeraFinanceiro() {
        return _geraFinanceiro;
    }

    public void setGeraFinanceiro(Boolean valor) {
        _geraFinanceiro = Boolean.TRUE.equals(valor);
    }

    public boolean isGeraICMS() {
        return _geraICMS;
    }

    public void setGeraICMS(Boolean valor) {
        _geraICMS = Boolean.TRUE.equals(valor);
    }

    public boolean isGeraIPI() {
        return _geraIPI;
    }

    public void setGeraIPI(Boolean valor) {
        _geraIPI = Boolean.TRUE.equals(valor);
    }

    public boolean isGeraISS() {
        return _geraISS;
    }

    public void setGeraISS(Boolean valor) {
        _geraISS = Boolean.TRUE.equals(valor);
    }

    public boolean isAlteraCusto() {
        return _alteraCusto;
    }

    public void setAlteraCusto(Boolean valor) {
        _alteraCusto = Boolean.TRUE.equals(valor);
    }

    public String getInfoAdicional() {
        return _infoAdicional;
    }

    public void setInfoAdicional(String info) {
        _infoAdicional = info == null ? "" : info;
    }
}
