package br.com.galredex.modelos;

/**
 * A postal code: 8 digits, shown as 00000-000.
 */
public class CEP extends Documento {

    public CEP() {
        super("#####-###");
    }
}
