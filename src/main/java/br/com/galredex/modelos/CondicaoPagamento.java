package br.com.galredex.modelos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A payment condition: a percentage added to or taken from the price, and its installments.
 * <p>
 * The number of installments is always the size of the list. setNumeroParcelas resizes the list:
 * it drops the installments past the new number, or fills the missing places with monthly ones
 * (0, 30, 60... days). adicionaParcela first takes the places that were only filled in this way,
 * and appends once every place holds a given installment. So setting n and then adding n
 * installments gives exactly those n installments.
 */
public class CondicaoPagamento extends Modelo {

    private static final int DIAS_MES = 30;

    private BigDecimal _percentualAcrescimo;
    private BigDecimal _percentualDesconto;
    private final List<ParcelaCondicaoPagamento> _parcelas = new ArrayList<>();
    /** How many of the first installments were given with adicionaParcela (the rest fill places). */
    private int _informadas;

    public BigDecimal getPercentualAcrescimo() {
        return _percentualAcrescimo;
    }

    public void setPercentualAcrescimo(BigDecimal percentual) {
        _percentualAcrescimo = percentual;
    }

    public BigDecimal getPercentualDesconto() {
        return _percentualDesconto;
    }

    public void setPercentualDesconto(BigDecimal percentual) {
        _percentualDesconto = percentual;
    }

    public int getNumeroParcelas() {
        return _parcelas.size();
    }

    public void setNumeroParcelas(int numero) {
        int n = Math.max(numero, 0);
        while (_parcelas.size() > n) {
            _parcelas.remove(_parcelas.size() - 1);
        }
        _informadas = Math.min(_informadas, n);
        while (_parcelas.size() < n) {
            ParcelaCondicaoPagamento parcela = new ParcelaCondicaoPagamento();
            parcela.setPrazo(_parcelas.size() * DIAS_MES);
            _parcelas.add(parcela);
        }
    }

    public void adicionaParcela(ParcelaCondicaoPagamento parcela) {
        if (_informadas < _parcelas.size()) {
            _parcelas.set(_informadas, parcela);
        } else {
            _parcelas.add(parcela);
        }
        _informadas++;
    }

    /** The installment at this position (from 0), or null past the end. */
    public ParcelaCondicaoPagamento getParcela(int posicao) {
        return posicao >= 0 && posicao < _parcelas.size() ? _parcelas.get(posicao) : null;
    }
}
