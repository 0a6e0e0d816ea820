package br.com.galredex.modelos;

/**
 * A window of the program that access rights refer to: tipo (0 cadastro, 1 movimento, 2 ECF),
 * geral and local number, and its title.
 */
public class Formulario {

    private final int _tipo;
    private final int _geral;
    private final int _local;
    private final String _descricao;

    public Formulario(int tipo, int geral, int local, String descricao) {
        _tipo = tipo;
        _geral = geral;
        _local = local;
        _descricao = descricao == null ? "" : descricao;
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

    public String getDescricao() {
        return _descricao;
    }
}
