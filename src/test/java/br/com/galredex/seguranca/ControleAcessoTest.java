/*
 * Checks the access rule. With no user set, a call is allowed. With acesso 0, the listed exception
 * is allowed and another location is refused, and acesso 1 inverts both answers.
 */
package br.com.galredex.seguranca;

import static br.com.galredex.seguranca.ControleAcesso.isPermitido;
import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import org.junit.jupiter.api.Test;

class ControleAcessoTest {

    @Test
    void excecoesInvertemOPadrao() {
        Usuario u = new Usuario();
        u.adicionarExcecao(new UsuarioExcecao(0, 1, 8));
        try {
            ControleAcesso.setUsuario(null);
            assertTrue(isPermitido(0, 1, 9));
            ControleAcesso.setUsuario(u);
            u.setAcesso(0);
            assertTrue(isPermitido(0, 1, 8));
            assertFalse(isPermitido(0, 1, 9));
            u.setAcesso(1);
            assertFalse(isPermitido(0, 1, 8));
            assertTrue(isPermitido(0, 1, 9));
        } finally {
            ControleAcesso.setUsuario(null);
        }
    }
}
