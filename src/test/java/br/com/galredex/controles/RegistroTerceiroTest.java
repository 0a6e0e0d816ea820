/*
 * Tests RegistroTerceiro across the four kinds of third party, each set up by registro with a type
 * from 1 to 4. The first test saves a record with documents, e-mail, phone, two addresses and a
 * contact, reads it back, and finds it by CNPJ. The second checks that ids grow across all types,
 * that each view's search lists only its own type, and how CPF lookups behave.
 */
package br.com.galredex.controles;

import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.modelos.*;
import org.junit.jupiter.api.Test;

class RegistroTerceiroTest {

    /**
     * Indexed by type minus one: type 1 reads the first view and type 4 the last.
     */
    private static final String[] VIEWS =
        {"cc_view_clientes", "cc_view_fornecedores", "cc_view_transportadoras", "cc_view_terceiros"};

    private static RegistroTerceiro registro(int tipo) {
        RegistroTerceiro reg = new RegistroTerceiro();
        reg.setTipoTerceiro(tipo);
        reg.setView(VIEWS[tipo - 1]);
        return reg;
    }

    @Test
    void gravaELeListasEDocumentos() {
        // The state and bairro are inserted first so the address can store their ids.
        Estado uf = new Estado();
        uf.setSigla("TT");
        assertTrue(new RegistroEstado().setDadosInsercao(uf));
        Bairro bairro = new Bairro();
        bairro.setNome("Bairro Terceiro Teste");
        assertTrue(new RegistroBairro().setDadosInsercao(bairro));

        RegistroTerceiro reg = registro(1);
        Terceiro t = new Terceiro();
        // The id is taken from buscarUltimoGeral before the insert, not assigned by it.
        t.setId(reg.buscarUltimoGeral());
        t.setNome("Cliente Listas");
        DocumentosTerceiro doc = new DocumentosTerceiro();
        doc.setCNPJ(new CNPJ("47382156000148"));
        doc.setInscricaoEstadual("IE-1");
        t.setDocumentos(doc);
        Email email = new Email();
        email.setEndereco("ana@exemplo.com");
        t.adicionaEmail(email);
        Telefone fone = new Telefone();
        fone.setTipo(3);
        fone.setNumero("99999-0000");
        t.adicionaFone(fone);
        Endereco end = new Endereco();
        end.setTipo(2);
        end.setBairro(bairro);
        end.setUF(uf);
        end.setCEP("01310100");
        t.adicionaEndereco(end);
        // An empty address is still stored, which is why two are read back.
        t.adicionaEndereco(new Endereco());
        Contato contato = new Contato();
        contato.setNome("Ana");
        t.adicionaContato(contato);
        assertTrue(reg.setDadosInsercao(t));

        Terceiro lido = reg.getDados(t.getId());
        assertEquals("IE-1", lido.getDocumentos().getInscricaoEstadual());
        assertEquals("ana@exemplo.com", lido.getEmail(0).getEndereco());
        assertEquals("99999-0000", lido.getFone(0).getNumero());
        assertEquals(2, lido.getNumeroEnderecos());
        assertEquals(bairro.getId(), lido.getEndereco(0).getBairro().getId());
        assertEquals("TT", lido.getEndereco(0).getEstado().getSigla());
        // No city was set, so it reads back as null.
        assertNull(lido.getEndereco(0).getCidade());
        assertEquals("01310100", lido.getEndereco(0).getCEP());
        assertEquals("Ana", lido.getContato(0).getNome());
        // The lookup uses the formatted CNPJ, while the digits were stored unformatted, and a type
        // 3 registry still finds the client. An empty CNPJ gives null.
        assertEquals(t.getId(), registro(3).buscarCNPJ("47.382.156/0001-48").getId());
        assertNull(reg.buscarCNPJ(""));
    }

    @Test
    void cadaViewListaSeuTipoComNumeracaoUnica() {
        long anterior = 0;
        for (int tipo = 1; tipo <= 4; tipo++) {
            Terceiro t = new Terceiro();
            t.setId(registro(tipo).buscarUltimoGeral());
            // Each id is greater than the previous one across all four types, so the numbering is
            // shared.
            assertTrue(t.getId() > anterior);
            anterior = t.getId();
            t.setNome("Vista Unica " + tipo);
            DocumentosTerceiro doc = new DocumentosTerceiro();
            doc.setPessoa("F");
            // Only type 2 gets a real CPF. The others get an empty one.
            doc.setCPF(new CPF(tipo == 2 ? "80412639505" : ""));
            t.setDocumentos(doc);
            assertTrue(registro(tipo).setDadosInsercao(t));
        }
        for (int tipo = 1; tipo <= 4; tipo++) {
            // Each search returns exactly one row of its own type, although all four names share
            // this prefix. Column 1 holds the name.
            String[][] linhas = registro(tipo).pesquisar("Vista Unica");
            assertEquals(1, linhas.length);
            assertEquals("Vista Unica " + tipo, linhas[0][1]);
        }
        // A CPF lookup through type 1 finds the type 2 record, but getDados through type 1 returns
        // null for that same id. An unknown CPF also gives null.
        Terceiro fornecedor = registro(1).buscarCPF("804.126.395-05");
        assertEquals("Vista Unica 2", fornecedor.getNome());
        assertNull(registro(1).getDados(fornecedor.getId()));
        assertNull(registro(1).buscarCPF("73104658226"));
    }
}
