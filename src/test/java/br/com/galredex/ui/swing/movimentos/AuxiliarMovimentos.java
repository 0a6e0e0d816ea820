package br.com.galredex.ui.swing.movimentos;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCInternalFrame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JDesktopPane;

/** Shared steps of the movement tests. */
final class AuxiliarMovimentos {

    /** A new stored product. */
    static Produto produto(String nome) {
        Produto produto = new Produto();
        produto.setNome(nome + " " + System.nanoTime());
        produto.setCodigo("" + System.nanoTime() % 10_000_000_000_000L);
        assertTrue(new RegistroProduto().setDadosInsercao(produto));
        return produto;
    }

    /** As the menus open a frame. */
    static void exibir(CCInternalFrame frame) {
        new JDesktopPane().add(frame);
        frame.inicializar();
    }

    /** The first component of this type inside the container. */
    static <T> T componente(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = componente((Container) filho, tipo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
