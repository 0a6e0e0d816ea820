/*
 * Checks the consistency rules of address, phone, e-mail and contact items, and the message each
 * gives for the first missing piece.
 */
package br.com.galredex.modelos;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ItemConsistenteTest {

    @Test
    void recusaItensIncompletosComMensagem() {
        Endereco e = new Endereco();
        e.setLogradouro("Rua A");
        assertFalse(e.getDadosConsistentes());
        // Once the type is set, the complaint moves on to the bairro and then to the estado, so
        // the checks run in that order and report the first that fails.
        e.setTipo(1);
        assertFalse(e.getDadosConsistentes());
        assertEquals("Bairro não informado!", e.getDescricaoErro());
        e.setBairro(new Bairro());
        assertFalse(e.getDadosConsistentes());
        assertEquals("Estado não informado!", e.getDescricaoErro());
        e.setUF(new Estado());
        // A four-digit CEP keeps the address inconsistent even with every other part present.
        e.setCEP("1234");
        assertFalse(e.getDadosConsistentes());
        e.setCEP("01310100");
        assertTrue(e.getDadosConsistentes());

        Telefone f = new Telefone();
        f.setTipo(3);
        assertFalse(f.getDadosConsistentes());
        assertEquals("Número do telefone não informado!", f.getDescricaoErro());
        f.setNumero("3333-4444");
        assertTrue(f.getDadosConsistentes());
        // Type 5 is refused, although type 3 with the same number passes.
        f.setTipo(5);
        assertFalse(f.getDadosConsistentes());

        Email m = new Email();
        assertFalse(m.getDadosConsistentes());
        // An address without @ is refused with the invalid-address message.
        m.setEndereco("ana.exemplo.com");
        assertFalse(m.getDadosConsistentes());
        assertEquals("Endereço de e-mail inválido!", m.getDescricaoErro());
        m.setEndereco("ana@exemplo.com.br");
        assertTrue(m.getDadosConsistentes());

        Contato c = new Contato();
        c.setCargo("Compras");
        // A cargo alone does not make a contact consistent; adding a name does.
        assertFalse(c.getDadosConsistentes());
        c.setNome("Ana");
        assertTrue(c.getDadosConsistentes());
    }
}
