package br.com.galredex.controles;

import br.com.galredex.modelos.Bairro;

import java.sql.ResultSet;

/**
 * Store of the neighbourhoods (cc_bairros): only id and nome.
 */
public class RegistroBairro extends Registro<Bairro> {

    private static final String[] COLUNAS = {};

    @Override
    protected String getTabela() {
        return "cc_bairros";
    }

    @Override
    protected String[] getColunas() {
        return COLUNAS;
    }

    @Override
    protected Bairro novoModelo() {
        return new Bairro();
    }

    @Override
    protected Object[] getValores(Bairro modelo) {
        return new Object[0];
    }

    @Override
    protected void lerColunas(ResultSet rs, Bairro modelo) {
        // id and nome, the only columns, are read by Registro.
    }
}
