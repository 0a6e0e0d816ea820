/*
 * Holds one phone number whose type code and text parts are set one by one. verificar reports the
 * first missing item as a message, or null when both a type and a number are present.
 */
package br.com.galredex.modelos;

/**
 * A phone number; tipo 1 Fixo, 2 Fax, 3 Celular, 4 Dados (0 = not chosen).
 */
public class Telefone extends ItemConsistente {

    private int _tipo;
    private String _area = "";
    private String _numero = "";
    private String _ramal = "";

    public int getTipo() {
        return _tipo;
    }

    public void setTipo(int tipo) {
        _tipo = tipo;
    }

    public String getArea() {
        return _area;
    }

    public void setArea(String area) {
        _area = texto(area);
    }

    public String getNumero() {
        return _numero;
    }

    public void setNumero(String numero) {
        _numero = texto(numero);
    }

    public String getRamal() {
        return _ramal;
    }

    public void setRamal(String ramal) {
        _ramal = texto(ramal);
    }

    @Override
    protected String verificar() {
        // Type 0 (not chosen) and any code outside 1 to 4 are rejected; this check runs first, so
        // a phone missing both parts reports only the type.
        if (_tipo < 1 || _tipo > 4) {
            return "Tipo do telefone não informado!";
        }
        // A number made only of blanks counts as not given; area and extension are never checked
        // here.
        if (_numero.isBlank()) {
            return "Número do telefone não informado!";
        }
        return null;
    }
}
