/*
 * Holds one third party's type, trade name and optional documents, plus four lists: e-mails,
 * phones, addresses and contacts. Each list is read by position from 0 up to its getNumero count
 * minus one, in the order its adiciona method appended the items.
 */
package br.com.galredex.modelos;

import java.util.ArrayList;
import java.util.List;

/**
 * A third party; tipo 1 cliente, 2 fornecedor, 3 transportadora, 4 terceiro. It carries its
 * documents (null when none were given) and its lists of e-mails, phones, addresses and contacts,
 * which start empty and are only appended to.
 */
public class Terceiro extends Modelo {

    /**
     * The type code is stored as given, with no check of the 1 to 4 range.
     */
    private int _tipo;
    private String _nomeFantasia = "";
    private DocumentosTerceiro _documentos;
    private final List<Email> _emails = new ArrayList<>();
    private final List<Telefone> _fones = new ArrayList<>();
    private final List<Endereco> _enderecos = new ArrayList<>();
    private final List<Contato> _contatos = new ArrayList<>();

    public int getTipo() {
        return _tipo;
    }

    public void setTipo(int tipo) {
        _tipo = tipo;
    }

    public String getNomeFantasia() {
        return _nomeFantasia;
    }

    /**
     * Null becomes "", so getNomeFantasia never returns null.
     */
    public void setNomeFantasia(String nomeFantasia) {
        _nomeFantasia = nomeFantasia == null ? "" : nomeFantasia;
    }

    public DocumentosTerceiro getDocumentos() {
        return _documentos;
    }

    public void setDocumentos(DocumentosTerceiro documentos) {
        _documentos = documentos;
    }

    public void adicionaEmail(Email email) {
        _emails.add(email);
    }

    public int getNumeroEmails() {
        return _emails.size();
    }

    /**
     * A position outside 0 to getNumeroEmails() - 1 throws IndexOutOfBoundsException from the
     * list, unlike Orcamento.getItem, which returns null; getFone, getEndereco and getContato
     * behave the same way.
     */
    public Email getEmail(int pos) {
        return _emails.get(pos);
    }

    public void adicionaFone(Telefone fone) {
        _fones.add(fone);
    }

    public int getNumeroFones() {
        return _fones.size();
    }

    public Telefone getFone(int pos) {
        return _fones.get(pos);
    }

    public void adicionaEndereco(Endereco endereco) {
        _enderecos.add(endereco);
    }

    public int getNumeroEnderecos() {
        return _enderecos.size();
    }

    public Endereco getEndereco(int pos) {
        return _enderecos.get(pos);
    }

    public void adicionaContato(Contato contato) {
        _contatos.add(contato);
    }

    public int getNumeroContatos() {
        return _contatos.size();
    }

    public Contato getContato(int pos) {
        return _contatos.get(pos);
    }
}
