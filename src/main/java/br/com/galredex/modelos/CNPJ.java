package br.com.galredex.modelos;

/**
 * A CNPJ: 14 digits whose last two are mod 11 check digits, shown as 00.000.000/0000-00.
 */
public class CNPJ extends Documento {

    public CNPJ() {
        super("##.###.###/####-##");
    }

    /** Takes the text when it is a valid CNPJ; anything else leaves the document empty. */
    public CNPJ(String documento) {
        this();
        setDocumento(documento);
    }

    @Override
    protected boolean validar(String digitos) {
        return verificarDigitos(digitos, 9);
    }
}
