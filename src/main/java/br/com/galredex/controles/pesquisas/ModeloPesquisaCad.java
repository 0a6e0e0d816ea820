/*
 * Adapts one Registro to IModeloPesquisaCad: the title is fixed when built, and both searches pass
 * straight through to the registry.
 */
package br.com.galredex.controles.pesquisas;

import br.com.galredex.controles.Registro;
import br.com.galredex.modelos.Modelo;

/**
 * Search model that lists and loads the records of one registry.
 */
class ModeloPesquisaCad implements IModeloPesquisaCad {

    private final String _titulo;
    /**
     * The wildcard lets a registry of any Modelo subtype back the search; getModelo hands its
     * record back as a plain Modelo.
     */
    private final Registro<? extends Modelo> _registro;

    ModeloPesquisaCad(String titulo, Registro<? extends Modelo> registro) {
        _titulo = titulo;
        _registro = registro;
    }

    public String getTitulo() {
        return _titulo;
    }

    public String[][] pesquisar(String nome) {
        return _registro.pesquisar(nome);
    }

    public Modelo getModelo(long id) {
        return _registro.getDados(id);
    }
}
