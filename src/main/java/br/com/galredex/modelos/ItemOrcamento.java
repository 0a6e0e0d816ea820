package br.com.galredex.modelos;

import java.math.BigDecimal;

/**
 * One line of an order: the product, its quantity and unit price, and the delivery time in days.
 * Quantity and unit price start at zero and are never null.
 */
public class ItemOrcamento {

    private Produto _produto;
    private BigDecimal _quantidade = BigDecimal.ZERO;
    private BigDecimal _valorUnitario = BigDecimal.ZERO;
    private int _entrega;

    public Produto getProduto() {
        return _produto;
    }

    public void setProduto(Produto produto) {
        _produto = produto;
    }

    public BigDecimal getQuantidade() {
        return _quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        _quantidade = quantidade == null ? BigDecimal.ZERO : quantidade;
    }

    public void addQuantidade(BigDecimal quantidade) {
        if (quantidade != null) {
            _quantidade = _quantidade.add(quantidade);
        }
    }

    public void subQuantidade(BigDecimal quantidade) {
        if (quantidade != null) {
            _quantidade = _quantidade.subtract(quantidade);
        }
    }

    public BigDecimal getValorUnitario() {
        return _valorUnitario;
    }

    public void setValorUnitario(BigDecimal valor) {
        _valorUnitario = valor == null ? BigDecimal.ZERO : valor;
    }

    /** Delivery time, in days. */
    public int getEntrega() {
        return _entrega;
    }

    public void setEntrega(int dias) {
        _entrega = dias;
    }

    /** Quantity times unit price. */
    public BigDecimal getValorTotal() {
        return _quantidade.multiply(_valorUnitario);
    }
}
