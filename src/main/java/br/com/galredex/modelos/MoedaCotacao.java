package br.com.galredex.modelos;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One quotation of a currency: its date and its buy and sell values. Fields not informed are null;
 * an id of 0 marks a quotation not stored yet.
 */
public class MoedaCotacao {

    private long _id;
    private Date _data;
    private BigDecimal _valorCompra;
    private BigDecimal _valorVenda;

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public Date getData() {
        return _data;
    }

    public void setData(Date data) {
        _data = data;
    }

    public BigDecimal getValorCompra() {
        return _valorCompra;
    }

    public void setValorCompra(BigDecimal valorCompra) {
        _valorCompra = valorCompra;
    }

    public BigDecimal getValorVenda() {
        return _valorVenda;
    }

    public void setValorVenda(BigDecimal valorVenda) {
        _valorVenda = valorVenda;
    }
}
