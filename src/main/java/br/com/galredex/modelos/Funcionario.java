package br.com.galredex.modelos;

/**
 * An employee; only its id and name are kept.
 */
public class Funcionario extends Modelo {
}
