package br.com.galredex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import br.com.galredex.swing.PanelOkCancelar;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: runs code on the event thread and answers the message boxes it opens, so that no
 * test leaves a modal dialog waiting. Each box's message is recorded.
 */
public final class TesteSwing {

    /** The messages of the boxes answered so far. */
    public static final List<String> AVISOS = Collections.synchronizedList(new ArrayList<>());
    /** The answer given to yes/no questions. */
    public static volatile boolean responderSim = true;
    /** When on, the program's OK/Cancel dialogs are answered with OK, once each. */
    public static volatile boolean confirmarOk = false;
    private static final Set<Window> CONFIRMADOS = Collections.newSetFromMap(new WeakHashMap<>());

    static {
        Thread vigia = new Thread(TesteSwing::vigiar, "vigia-dialogos");
        vigia.setDaemon(true);
        vigia.start();
    }

    private TesteSwing() {
    }

    public static void edt(Runnable acao) {
        try {
            SwingUtilities.invokeAndWait(acao);
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The last message box's text, or "" when none was shown. */
    public static String ultimoAviso() {
        synchronized (AVISOS) {
            return AVISOS.isEmpty() ? "" : AVISOS.get(AVISOS.size() - 1);
        }
    }

    /** The first component of this type whose name or text is the given one, in the container. */
    public static <T extends Component> T buscar(Container c, Class<T> tipo, String nomeOuTexto) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho) && (nomeOuTexto.equals(filho.getName())
                    || filho instanceof AbstractButton
                    && nomeOuTexto.equals(((AbstractButton) filho).getText()))) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = buscar((Container) filho, tipo, nomeOuTexto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Clicks the button with this text inside the container. */
    public static void clicar(Container c, String texto) {
        buscar(c, AbstractButton.class, texto).doClick();
    }

    /**
     * Runs {@code abrir} on the event thread and {@code roteiro} on the first OK/Cancel dialog that
     * shows, then closes that dialog if still open. Returns when the script has run; throws its failure.
     */
    public static void comDialogo(Runnable abrir, Consumer<JDialog> roteiro) {
        CompletableFuture<Void> feito = new CompletableFuture<>();
        edt(() -> {
            Timer timer = new Timer(100, null);
            timer.addActionListener(e -> {
                for (Window janela : Window.getWindows()) {
                    if (janela instanceof JDialog && janela.isShowing()
                            && primeiro((Container) janela, PanelOkCancelar.class) != null) {
                        timer.stop();
                        try {
                            roteiro.accept((JDialog) janela);
                        } catch (Throwable erro) {
                            feito.completeExceptionally(erro);
                        }
                        janela.dispose();
                        feito.complete(null);
                        return;
                    }
                }
            });
            timer.start();
            abrir.run();
        });
        try {
            feito.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void vigiar() {
        while (true) {
            try {
                Thread.sleep(50);
                SwingUtilities.invokeLater(TesteSwing::responder);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void responder() {
        for (Window janela : Window.getWindows()) {
            if (janela instanceof JDialog && janela.isShowing()) {
                JOptionPane pane = primeiro((Container) janela, JOptionPane.class);
                PanelOkCancelar botoes = primeiro((Container) janela, PanelOkCancelar.class);
                if (pane != null) {
                    AVISOS.add(String.valueOf(pane.getMessage()));
                    pane.setValue(pane.getOptionType() == JOptionPane.YES_NO_OPTION && !responderSim
                            ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION);
                    janela.setVisible(false);
                } else if (confirmarOk && botoes != null && CONFIRMADOS.add(janela)) {
                    botoes.botaoOk().doClick();
                }
            }
        }
    }

    /** The first component of this type in the container. */
    public static <T> T primeiro(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            T achado = tipo.isInstance(filho) ? tipo.cast(filho)
                    : filho instanceof Container ? primeiro((Container) filho, tipo) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }
}
