/*
 * Stores an address, trimmed and never null, and checks it on getDadosConsistentes: an empty
 * address fails first, then it must match FORMATO.
 */
package br.com.galredex.modelos;

import java.util.regex.Pattern;

/**
 * An e-mail address.
 */
public class Email extends ItemConsistente {

    private static final Pattern FORMATO =
            Pattern.compile("[\\w.%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");

    private String _endereco = "";

    public String getEndereco() {
        return _endereco;
    }

    /** Kept without surrounding blanks. */
    public void setEndereco(String endereco) {
        _endereco = texto(endereco).trim();
    }

    @Override
    protected String verificar() {
        if (_endereco.isEmpty()) {
            return "Endereço de e-mail não informado!";
        }
        if (!FORMATO.matcher(_endereco).matches()) {
            return "Endereço de e-mail inválido!";
        }
        return null;
    }
}
