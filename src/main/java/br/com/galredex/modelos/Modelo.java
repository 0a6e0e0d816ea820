package br.com.galredex.modelos;

/**
 * Base of the models kept by the registration forms: every record has an id and a name.
 */
public class Modelo {

    private long _id;
    private String _nome = "";

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public String getNome() {
        return _nome;
    }

    public void setNome(String nome) {
        _nome = nome == null ? "" : nome;
    }
}
