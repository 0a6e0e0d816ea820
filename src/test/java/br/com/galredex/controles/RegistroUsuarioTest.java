/*
 * Exercises the user registry against its store. A user is saved with the value
 * Criptografia.getMD5 gives for the password and with two access exceptions. It is read back by
 * login and plain password with the same id and both exceptions, while a wrong password or an
 * unknown login yields null. The record is then changed to a plain 32-character password with no
 * exceptions, and the admin/admin login is read too.
 */
package br.com.galredex.controles;

import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import br.com.galredex.seguranca.Criptografia;
import org.junit.jupiter.api.Test;

class RegistroUsuarioTest {

    @Test
    void loginConfereSenhaEGuardaExcecoes() {
        RegistroUsuario reg = new RegistroUsuario();
        Usuario u = new Usuario();
        u.setNome("Teste Login");
        u.setLogin("teste.registro.usuario");
        u.setSenha(Criptografia.getMD5("segredo"));
        u.adicionarExcecao(new UsuarioExcecao(1, 1, 2));
        u.adicionarExcecao(new UsuarioExcecao(0, 1, 8));
        assertTrue(reg.setDadosInsercao(u));

        Usuario lido = reg.getDados("teste.registro.usuario", "segredo");
        assertEquals(u.getId(), lido.getId());
        assertEquals(2, lido.getNumeroExcecoes());
        // The exception added second comes back at index 0, so the read order is not the insertion
        // order.
        assertEquals(8, lido.getExcecao(0).getLocal());
        assertEquals(1, lido.getExcecao(1).getTipo());
        assertNull(reg.getDados("teste.registro.usuario", "errada"));
        assertNull(reg.getDados("teste.registro.ninguem", "segredo"));

        String plana = "uma senha plana de 32 caracteres"; // plain text, though as long as an MD5
        u.setSenha(plana);
        u.eliminarExcecoes();
        assertTrue(reg.setDadosAlteracao(u));
        assertEquals(0, reg.getDados("teste.registro.usuario", plana).getNumeroExcecoes());
        // Needs a user named Administrador with login and password admin to be in the store
        // already.
        assertEquals("Administrador", reg.getDados("admin", "admin").getNome());
    }
}
