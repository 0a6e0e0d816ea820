package br.com.galredex.modelos;

/**
 * A unit of measure: its name and its abbreviation (sigla).
 */
public class UnidadeMedida extends Modelo {

    private String _sigla = "";

    public String getSigla() {
        return _sigla;
    }

    public void setSigla(String sigla) {
        _sigla = sigla == null ? "" : sigla;
    }
}
