package br.com.galredex.modelos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An order (pedido) being entered: its number, its lines, freight and discount. Freight and
 * discount start at zero and are never null. A number of 0 marks an order not stored yet.
 */
public class Orcamento {

    private long _numero;
    private final List<ItemOrcamento> _itens = new ArrayList<>();
    private BigDecimal _valorFrete = BigDecimal.ZERO;
    private BigDecimal _valorDesconto = BigDecimal.ZERO;
    private String _descricaoErro = "";

    public long getNumero() {
        return _numero;
    }

    public void setNumero(long numero) {
        _numero = numero;
    }

    /** Appends the line; it takes position getNumeroItens() - 1. */
    public void adicionaItem(ItemOrcamento item) {
        _itens.add(item);
    }

    public void alteraItem(int posicao, ItemOrcamento item) {
        _itens.set(posicao, item);
    }

    /** Removes the line; the later lines move up one position. */
    public void eliminaItem(int posicao) {
        _itens.remove(posicao);
    }

    /** The line at this position (from 0), or null outside the list. */
    public ItemOrcamento getItem(int posicao) {
        return posicao >= 0 && posicao < _itens.size() ? _itens.get(posicao) : null;
    }

    public int getNumeroItens() {
        return _itens.size();
    }

    public BigDecimal getValorFrete() {
        return _valorFrete;
    }

    public void setValorFrete(BigDecimal valor) {
        _valorFrete = valor == null ? BigDecimal.ZERO : valor;
    }

    public BigDecimal getValorDesconto() {
        return _valorDesconto;
    }

    public void setValorDesconto(BigDecimal valor) {
        _valorDesconto = valor == null ? BigDecimal.ZERO : valor;
    }

    /** Sum of the line totals. */
    public BigDecimal getValorProdutos() {
        BigDecimal soma = BigDecimal.ZERO;
        for (ItemOrcamento item : _itens) {
            soma = soma.add(item.getValorTotal());
        }
        return soma;
    }

    /** Products plus freight minus discount. */
    public BigDecimal getValorTotal() {
        return getValorProdutos().add(_valorFrete).subtract(_valorDesconto);
    }

    /** Whether the order can be stored; when not, getDescricaoErro() says why. */
    public boolean getDadosConsistentes() {
        _descricaoErro = _itens.isEmpty() ? "Pedido sem itens!" : "";
        return _descricaoErro.isEmpty();
    }

    /** The reason found by the last getDadosConsistentes(), "" when none. */
    public String getDescricaoErro() {
        return _descricaoErro;
    }
}
