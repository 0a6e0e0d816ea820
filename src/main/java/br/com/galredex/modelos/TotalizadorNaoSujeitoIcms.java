package br.com.galredex.modelos;

/**
 * A totalizer of the fiscal printer for amounts not subject to ICMS: its position in the printer
 * (0 when not informed) and its description.
 */
public class TotalizadorNaoSujeitoIcms extends Modelo {

    private int _posicao;
    private String _descricao = "";

    public int getPosicao() {
        return _posicao;
    }

    public void setPosicao(int posicao) {
        _posicao = posicao;
    }

    public String getDescricao() {
        return _descricao;
    }

    public void setDescricao(String descricao) {
        _descricao = descricao == null ? "" : descricao;
    }
}
