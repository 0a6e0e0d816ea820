package br.com.galredex.modelos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A price list: the moment it starts to hold and its products, each with its price, in the order
 * they were added.
 */
public class ListaPrecos {

    private Date _inicio;
    private final List<Produto> _produtos = new ArrayList<>();
    private final List<BigDecimal> _precos = new ArrayList<>();

    public Date getInicio() {
        return _inicio;
    }

    public void setInicio(Date inicio) {
        _inicio = inicio;
    }

    public int getTotalProdutos() {
        return _produtos.size();
    }

    /** The product at this position (from 0), or null outside the list. */
    public Produto getProduto(int posicao) {
        return posicao >= 0 && posicao < _produtos.size() ? _produtos.get(posicao) : null;
    }

    /** The price of the product at this position, or null outside the list. */
    public BigDecimal getPreco(int posicao) {
        return posicao >= 0 && posicao < _precos.size() ? _precos.get(posicao) : null;
    }

    /** Appends the product with its price; a null price counts as zero. */
    public void adicionaProduto(Produto produto, BigDecimal preco) {
        _produtos.add(produto);
        _precos.add(preco == null ? BigDecimal.ZERO : preco);
    }
}
