package br.com.galredex.modelos;

/**
 * A CPF: 11 digits whose last two are mod 11 check digits, shown as 000.000.000-00.
 */
public class CPF extends Documento {

    public CPF() {
        super("###.###.###-##");
    }

    /** Takes the text when it is a valid CPF; anything else leaves the document empty. */
    public CPF(String documento) {
        this();
        setDocumento(documento);
    }

    @Override
    protected boolean validar(String digitos) {
        return verificarDigitos(digitos, 11);
    }
}
