package br.com.galredex.modelos;

/**
 * The origin of goods (the origin digit of the CST): its code and whether the goods are foreign
 * and bought on the internal market.
 */
public class OrigemMercadoria extends Modelo {

    private String _codigo = "";
    private boolean _estrangeiro;
    private boolean _mercadoInterno;

    public String getCodigo() {
        return _codigo;
    }

    public void setCodigo(String codigo) {
        _codigo = codigo == null ? "" : codigo;
    }

    public boolean getEstrangeiro() {
        return _estrangeiro;
    }

    public void setEstrangeiro(boolean estrangeiro) {
        _estrangeiro = estrangeiro;
    }

    public boolean getMercadoInterno() {
        return _mercadoInterno;
    }

    public void setMercadoInterno(boolean mercadoInterno) {
        _mercadoInterno = mercadoInterno;
    }
}
