/*
 * Holds a CST code and eight independent yes/no flags that describe how ICMS applies to it. Each
 * flag is set and read on its own; nothing here derives the flags from the code or stops several
 * of them from being true at once.
 */
package br.com.galredex.modelos;

/**
 * An ICMS taxation (the two digits of the CST) and the situations it stands for.
 */
public class TributacaoIcms extends Modelo {

    private String _codigo = "";
    /**
     * Every flag starts false, so a new taxation describes no situation until its setters are
     * called.
     */
    private boolean _substituicao;
    private boolean _subsAnterior;
    private boolean _isento;
    private boolean _reducao;
    private boolean _diferimento;
    private boolean _naoTributado;
    private boolean _suspensao;
    private boolean _outras;

    public String getCodigo() {
        return _codigo;
    }

    /**
     * Null becomes "", so getCodigo never returns null; the text is kept as given, with no check
     * of its length or digits.
     */
    public void setCodigo(String codigo) {
        _codigo = codigo == null ? "" : codigo;
    }

    /** ICMS charged by tax substitution. */
    public boolean getSubstituicao() {
        return _substituicao;
    }

    public void setSubstituicao(boolean substituicao) {
        _substituicao = substituicao;
    }

    /** ICMS already charged by substitution earlier in the chain. */
    public boolean getSubsAnterior() {
        return _subsAnterior;
    }

    public void setSubsAnterior(boolean subsAnterior) {
        _subsAnterior = subsAnterior;
    }

    public boolean getIsento() {
        return _isento;
    }

    public void setIsento(boolean isento) {
        _isento = isento;
    }

    /** Reduced tax base. */
    public boolean getReducao() {
        return _reducao;
    }

    public void setReducao(boolean reducao) {
        _reducao = reducao;
    }

    public boolean getDiferimento() {
        return _diferimento;
    }

    public void setDiferimento(boolean diferimento) {
        _diferimento = diferimento;
    }

    public boolean getNaoTributado() {
        return _naoTributado;
    }

    public void setNaoTributado(boolean naoTributado) {
        _naoTributado = naoTributado;
    }

    public boolean getSuspensao() {
        return _suspensao;
    }

    public void setSuspensao(boolean suspensao) {
        _suspensao = suspensao;
    }

    /**
     * Stored like the other flags; nothing here sets it when all the remaining flags are false.
     */
    public boolean getOutras() {
        return _outras;
    }

    public void setOutras(boolean outras) {
        _outras = outras;
    }
}
