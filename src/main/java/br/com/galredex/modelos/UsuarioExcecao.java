package br.com.galredex.modelos;

/**
 * One window that is an exception to a user's default access, keyed like its Formulario by
 * (tipo, geral, local).
 */
public class UsuarioExcecao {

    private final int _tipo;
    private final int _geral;
    private final int _local;

    public UsuarioExcecao(int tipo, int geral, int local) {
        _tipo = tipo;
        _geral = geral;
        _local = local;
    }

    public int getTipo() {
        return _tipo;
    }

    public int getGeral() {
        return _geral;
    }

    public int getLocal() {
        return _local;
    }
}
