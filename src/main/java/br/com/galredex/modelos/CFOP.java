package br.com.galredex.modelos;

/**
 * A fiscal operation code (CFOP): the operation digit (1 to 7), the three detail digits, whether
 * the operation stays inside the state or involves a foreign country, and the movement, "E"
 * (entrada) or "S" (saída, the default).
 */
public class CFOP extends Modelo {

    private static final String SAIDA = "S";

    private int _codigoOperacao;
    private String _codigoDetalhe = "";
    private boolean _dentroEstado;
    private boolean _estrangeiro;
    private String _movimento = SAIDA;

    public int getCodigoOperacao() {
        return _codigoOperacao;
    }

    public void setCodigoOperacao(int codigo) {
        _codigoOperacao = codigo;
    }

    public String getCodigoDetalhe() {
        return _codigoDetalhe;
    }

    public void setCodigoDetalhe(String codigo) {
        _codigoDetalhe = codigo == null ? "" : codigo;
    }

    public boolean isDentroEstado() {
        return _dentroEstado;
    }

    /** Null (an unread check box) counts as false. */
    public void setDentroEstado(Boolean dentroEstado) {
        _dentroEstado = Boolean.TRUE.equals(dentroEstado);
    }

    public boolean isEstrangeiro() {
        return _estrangeiro;
    }

    /** Null (an unread check box) counts as false. */
    public void setEstrangeiro(Boolean estrangeiro) {
        _estrangeiro = Boolean.TRUE.equals(estrangeiro);
    }

    public String getMovimento() {
        return _movimento;
    }

    /** Null or blank keeps the default, "S". */
    public void setMovimento(String movimento) {
        _movimento = movimento == null || movimento.isBlank() ? SAIDA : movimento.trim();
    }
}
