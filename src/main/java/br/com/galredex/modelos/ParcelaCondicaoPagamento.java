package br.com.galredex.modelos;

/**
 * One installment of a payment condition: due this many days after the sale.
 */
public class ParcelaCondicaoPagamento {

    private int _prazo;

    public int getPrazo() {
        return _prazo;
    }

    public void setPrazo(int prazo) {
        _prazo = prazo;
    }
}
