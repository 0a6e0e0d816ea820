/*
 * Holds an address whose texts are never null and whose CEP is trimmed. verificar tests type,
 * logradouro, bairro, estado and CEP in that order and reports only the first failure; cidade,
 * número and complemento are never checked.
 */
package br.com.galredex.modelos;

/**
 * A postal address; tipo 1 Comercial, 2 Residencial, 3 Entrega, 4 Financeiro (0 = not chosen).
 * Bairro and estado are required, cidade may be null. The estado is set through setUF.
 */
public class Endereco extends ItemConsistente {

    private int _tipo;
    private String _logradouro = "";
    private String _numero = "";
    private String _complemento = "";
    private Bairro _bairro;
    private Cidade _cidade;
    private Estado _estado;
    private String _cep = "";

    public int getTipo() {
        return _tipo;
    }

    public void setTipo(int tipo) {
        _tipo = tipo;
    }

    public String getLogradouro() {
        return _logradouro;
    }

    public void setLogradouro(String logradouro) {
        _logradouro = texto(logradouro);
    }

    public String getNumero() {
        return _numero;
    }

    public void setNumero(String numero) {
        _numero = texto(numero);
    }

    public String getComplemento() {
        return _complemento;
    }

    public void setComplemento(String complemento) {
        _complemento = texto(complemento);
    }

    public Bairro getBairro() {
        return _bairro;
    }

    public void setBairro(Bairro bairro) {
        _bairro = bairro;
    }

    public Cidade getCidade() {
        return _cidade;
    }

    public void setCidade(Cidade cidade) {
        _cidade = cidade;
    }

    public Estado getEstado() {
        return _estado;
    }

    public void setUF(Estado estado) {
        _estado = estado;
    }

    /** The CEP as given (plain digits or blank). */
    public String getCEP() {
        return _cep;
    }

    public void setCEP(String cep) {
        // Trimmed so that an input of only spaces becomes empty and skips the CEP check in
        // verificar.
        _cep = texto(cep).trim();
    }

    @Override
    protected String verificar() {
        // Only 1 to 4 pass, so the starting 0 fails until a type is chosen.
        if (_tipo < 1 || _tipo > 4) {
            return "Tipo do endereço não informado!";
        }
        if (_logradouro.isBlank()) {
            return "Logradouro não informado!";
        }
        if (_bairro == null) {
            return "Bairro não informado!";
        }
        if (_estado == null) {
            return "Estado não informado!";
        }
        // A blank CEP is allowed. A given one goes through a new CEP's setDocumento, which drops
        // spaces, dots, dashes, slashes and parentheses and needs exactly 8 digits: "01310-100"
        // passes, "1310-100" fails. _cep itself stays as given.
        if (!_cep.isEmpty() && !new CEP().setDocumento(_cep)) {
            return "CEP inválido!";
        }
        return null;
    }
}
