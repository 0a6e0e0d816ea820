/*
 * Checks that CPF, CNPJ and CEP accept only well-formed numbers, strip punctuation from
 * constructor input and format with the usual separators.
 */
package br.com.galredex.modelos;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DocumentoTest {

    @Test
    void cpfConfereDigitosEFormata() {
        CPF cpf = new CPF();
        assertTrue(cpf.setDocumento("73104658226"));
        assertEquals("731.046.582-26", cpf.getDocumentoFormatado());
        // A wrong check digit is refused, and so are eleven equal digits; a refused set leaves the
        // earlier valid number in place.
        assertFalse(cpf.setDocumento("73104658227"));
        assertFalse(cpf.setDocumento("11111111111"));
        assertEquals("73104658226", cpf.getDocumento());
        assertEquals("80412639505", new CPF("804.126.395-05").getDocumento());
        // A number that fails validation has an empty formatted form.
        assertEquals("", new CPF("123").getDocumentoFormatado());
    }

    @Test
    void cnpjConfereDigitosEFormata() {
        CNPJ cnpj = new CNPJ();
        assertTrue(cnpj.setDocumento("47382156000148"));
        assertEquals("47.382.156/0001-48", cnpj.getDocumentoFormatado());
        // Swapping the two check digits is enough to fail the CNPJ check.
        assertFalse(cnpj.setDocumento("47382156000184"));
        assertEquals("90581234000162", new CNPJ("90.581.234/0001-62").getDocumento());
        CEP cep = new CEP();
        assertTrue(cep.setDocumento("01310100"));
        assertEquals("01310-100", cep.getDocumentoFormatado());
    }
}
