package br.com.galredex.modelos;

/**
 * A third party's documents. Pessoa "J" (jurídica) uses CNPJ and inscrição estadual, any other
 * value (física, "F") uses identidade and CPF; the pair that does not apply stays unset.
 */
public class DocumentosTerceiro {

    private String _pessoa = "J";
    private CNPJ _cnpj;
    private String _inscricaoEstadual = "";
    private String _identidade = "";
    private CPF _cpf;

    /** "J" or what was set; never null. */
    public String getPessoa() {
        return _pessoa;
    }

    /** Null counts as "J". */
    public void setPessoa(String pessoa) {
        _pessoa = pessoa == null ? "J" : pessoa;
    }

    public CNPJ getCNPJ() {
        return _cnpj;
    }

    public void setCNPJ(CNPJ cnpj) {
        _cnpj = cnpj;
    }

    public String getInscricaoEstadual() {
        return _inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        _inscricaoEstadual = inscricaoEstadual == null ? "" : inscricaoEstadual;
    }

    public String getIdentidade() {
        return _identidade;
    }

    public void setIdentidade(String identidade) {
        _identidade = identidade == null ? "" : identidade;
    }

    public CPF getCPF() {
        return _cpf;
    }

    public void setCPF(CPF cpf) {
        _cpf = cpf;
    }
}
