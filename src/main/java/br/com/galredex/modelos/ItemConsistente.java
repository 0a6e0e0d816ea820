package br.com.galredex.modelos;

/**
 * Base of the list items a dialog checks before taking them (address, phone, e-mail, contact):
 * getDadosConsistentes tells whether the item may be kept, getDescricaoErro says why not.
 */
public abstract class ItemConsistente {

    private String _descricaoErro = "";

    /** The first rule the item breaks, or null when it is consistent. */
    protected abstract String verificar();

    public boolean getDadosConsistentes() {
        String erro = verificar();
        _descricaoErro = erro == null ? "" : erro;
        return erro == null;
    }

    /** The message of the last getDadosConsistentes that failed ("" after one that passed). */
    public String getDescricaoErro() {
        return _descricaoErro;
    }

    /** The text, or "" for null. */
    static String texto(String valor) {
        return valor == null ? "" : valor;
    }
}
