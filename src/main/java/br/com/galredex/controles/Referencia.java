package br.com.galredex.controles;

import br.com.galredex.modelos.Modelo;

/**
 * How a registry stores a reference to another record: by its id, and NULL when there is none.
 */
final class Referencia {

    private Referencia() {
    }

    /** The id of the record, or null when there is no record or it has no id. */
    static Long id(Modelo modelo) {
        return modelo == null || modelo.getId() <= 0 ? null : modelo.getId();
    }
}
