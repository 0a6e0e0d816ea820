/*
 * Steps shared by the movement tests. produto stores a product whose name and code are unique per
 * call. exibir places a frame in a desktop pane before initializing it. comDialogo answers the
 * dialog that a button opens. componente searches a container tree.
 */
package br.com.galredex.ui.swing.movimentos;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galredex.TesteSwing;
import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.PanelOkCancelar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.Timer;

/** Shared steps of the movement tests. */
final class AuxiliarMovimentos {

    /** A new stored product. */
    static Produto produto(String nome) {
        Produto produto = new Produto();
        // The nanoTime suffix keeps names distinct across tests that store products in the same
        // database. The code is taken modulo 10^13, so it has at most 13 digits.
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

    /** Clicks the button and runs roteiro on the dialog it opens, then cancels it if still open. */
    static void comDialogo(Container c, String botao, Consumer<JDialog> roteiro) {
        // If the dialog is modal, clicar does not return until the dialog closes. So a 50 ms Swing
        // timer is started before the click and polls the showing windows from inside the dialog's
        // event loop. A failure thrown inside the timer would be lost on the event thread, so it
        // is kept in falha and rethrown as an AssertionError once edt returns.
        Throwable[] falha = {null};
        TesteSwing.edt(() -> {
            Timer vigia = new Timer(50, null);
            vigia.addActionListener(e -> {
                for (Window janela : Window.getWindows()) {
                    PanelOkCancelar botoes = janela.isShowing() ? componente(janela, PanelOkCancelar.class) : null;
                    if (botoes != null) {
                        // Stopped first, so the dialog is handled only once and not again at the
                        // next tick.
                        vigia.stop();
                        try {
                            roteiro.accept((JDialog) janela);
                        } catch (Throwable t) {
                            falha[0] = t;
                        }
                        // Cancelling a dialog that roteiro left open lets clicar return.
                        if (janela.isShowing()) {
                            botoes.botaoCancelar().doClick();
                        }
                    }
                }
            });
            vigia.start();
            TesteSwing.clicar(c, botao);
            // Also stops the timer when the button opened no dialog.
            vigia.stop();
        });
        if (falha[0] != null) {
            throw new AssertionError(falha[0]);
        }
    }

    /** The first component of this type inside the container. */
    static <T> T componente(Container c, Class<T> tipo) {
        // Searches depth first, checking each child before descending into it, so the first match
        // in component order wins. Returns null when nothing matches.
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
