package br.com.galredex.seguranca;

import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;

/**
 * Keeps the user who logged in and applies the access rule: a user whose default is liberado
 * (acesso other than 0) may open every window except its exceptions; one whose default is
 * bloqueado (0) only its exceptions. With no user set every window is permitted.
 */
public final class ControleAcesso {

    private static volatile Usuario _usuario;

    private ControleAcesso() {
    }

    public static void setUsuario(Usuario usuario) {
        _usuario = usuario;
    }

    /** Whether the current user may open the window (tipo, geral, local) of cc_formularios. */
    public static boolean isPermitido(int tipo, int geral, int local) {
        Usuario usuario = _usuario;
        if (usuario == null) {
            return true;
        }
        boolean excecao = false;
        for (int i = 0; i < usuario.getNumeroExcecoes() && !excecao; i++) {
            UsuarioExcecao e = usuario.getExcecao(i);
            excecao = e.getTipo() == tipo && e.getGeral() == geral && e.getLocal() == local;
        }
        boolean liberado = usuario.getAcesso() != 0;
        return liberado != excecao;
    }
}
