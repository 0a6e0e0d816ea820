package br.com.galredex.modelos;

/**
 * A city. It belongs to an Estado, which may be unknown (null).
 */
public class Cidade extends Modelo {

    private Estado _estado;

    public Estado getEstado() {
        return _estado;
    }

    public void setEstado(Estado estado) {
        _estado = estado;
    }
}
