package br.com.galredex.modelos;

/**
 * A neighbourhood of the addresses; only its id and name are kept.
 */
public class Bairro extends Modelo {
}
