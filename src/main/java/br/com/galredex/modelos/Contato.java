/*
 * Holds a contact's name, role, phone and e-mail as texts that are never null, because each setter
 * maps null to "" through texto. getDadosConsistentes accepts a contact only when its name is not
 * blank.
 */
package br.com.galredex.modelos;

/**
 * A contact person at a third party; fone and e-mail are plain texts.
 */
public class Contato extends ItemConsistente {

    private String _nome = "";
    private String _cargo = "";
    private String _fone = "";
    private String _email = "";

    public String getNome() {
        return _nome;
    }

    public void setNome(String nome) {
        _nome = texto(nome);
    }

    public String getCargo() {
        return _cargo;
    }

    public void setCargo(String cargo) {
        _cargo = texto(cargo);
    }

    public String getFone() {
        return _fone;
    }

    public void setFone(String fone) {
        _fone = texto(fone);
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        _email = texto(email);
    }

    @Override
    protected String verificar() {
        // A name of only spaces fails too, since isBlank is used; cargo, fone and email are never
        // checked.
        return _nome.isBlank() ? "Nome do contato não informado!" : null;
    }
}
