package br.com.galredex.controles.pesquisas;

import br.com.galredex.modelos.Modelo;

/**
 * Search model of one registration form: lists its records by name and resolves an id to its
 * record. The lookup widgets and the forms' Id field use it.
 */
public interface IModeloPesquisaCad {

    /** The title of the search (the form's name). */
    String getTitulo();

    /** Rows {id, nome} of the records whose name contains the text, ordered by name. */
    String[][] pesquisar(String nome);

    /** The record with this id, or null when there is none. */
    Modelo getModelo(long id);
}
