package br.com.galredex.modelos;

/**
 * A currency: its name and its symbol (sigla). Its quotations are kept apart, as MoedaCotacao.
 */
public class Moeda extends Modelo {

    private String _sigla = "";

    public String getSigla() {
        return _sigla;
    }

    public void setSigla(String sigla) {
        _sigla = sigla == null ? "" : sigla;
    }
}
