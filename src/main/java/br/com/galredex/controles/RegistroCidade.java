/*
 * Cities are stored through Registro with their state kept as a foreign key id and rebuilt on
 * read.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.Cidade;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the cities (cc_cidades). The state is kept by its id and loaded through RegistroEstado.
 */
public class RegistroCidade extends Registro<Cidade> {

    private final RegistroEstado _regEstado = new RegistroEstado();

    @Override
    protected String getTabela() {
        return "cc_cidades";
    }

    @Override
    protected String[] getColunas() {
        return new String[] {"estado_id"};
    }

    @Override
    protected Cidade novoModelo() {
        return new Cidade();
    }

    @Override
    protected Object[] getValores(Cidade modelo) {
        // A missing state, or one without an id yet, is stored as NULL rather than 0.
        return new Object[] {Referencia.id(modelo.getEstado())};
    }

    @Override
    protected void lerColunas(ResultSet rs, Cidade modelo) throws SQLException {
        long idEstado = rs.getLong("estado_id");
        // getLong gives 0 for a NULL column, so an id of 0 or less means no state; otherwise a
        // second query through RegistroEstado loads it.
        modelo.setEstado(idEstado > 0 ? _regEstado.getDados(idEstado) : null);
    }
}
