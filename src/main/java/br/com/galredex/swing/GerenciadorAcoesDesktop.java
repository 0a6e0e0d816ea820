package br.com.galredex.swing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Keeps the program's desktop: opens internal frames on it and shows warnings over it.
 */
public final class GerenciadorAcoesDesktop {

    private static JDesktopPane _desktop;

    private GerenciadorAcoesDesktop() {
    }

    public static void setDesktop(JDesktopPane desktop) {
        _desktop = desktop;
    }

    /**
     * The desktop set by {@link #setDesktop}, or null.
     */
    public static JDesktopPane getDesktop() {
        return _desktop;
    }

    /**
     * Shows a frame on the desktop. A frame not yet on it is added, shown, centred and selected,
     * and then, when it is a CCInternalFrame, its {@code inicializar()} runs. A frame already on
     * the desktop is only brought to the front and selected.
     *
     * @throws IllegalStateException when no desktop has been set
     */
    public static void exibir(JInternalFrame frame) {
        if (_desktop == null) {
            throw new IllegalStateException("Área de trabalho não definida.");
        }
        boolean novo = frame.getParent() != _desktop;
        if (novo) {
            _desktop.add(frame);
            if (frame.getWidth() == 0 || frame.getHeight() == 0) {
                frame.pack();
            }
            centralizar(frame);
        }
        frame.setVisible(true);
        frame.moveToFront();
        try {
            if (frame.isIcon()) {
                frame.setIcon(false);
            }
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            // A listener may refuse the selection; the frame is shown anyway.
            frame.toFront();
        }
        if (novo && frame instanceof CCInternalFrame) {
            ((CCInternalFrame) frame).inicializar();
        }
    }

    /**
     * Shows a warning box (title "Aviso") and waits for OK. It sits over the dialog in use, if a
     * dialog is active, else over the desktop; it also works before any desktop exists.
     */
    public static void exibirAviso(String mensagem) {
        JOptionPane.showMessageDialog(getPai(), mensagem, "Aviso", JOptionPane.WARNING_MESSAGE);
    }

    private static Component getPai() {
        Window ativa = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (ativa instanceof Dialog && ativa.isShowing()) {
            return ativa;
        }
        return _desktop;
    }

    private static void centralizar(JInternalFrame frame) {
        Dimension area = _desktop.getSize();
        int largura = Math.min(frame.getWidth(), area.width > 0 ? area.width : frame.getWidth());
        int altura = Math.min(frame.getHeight(), area.height > 0 ? area.height : frame.getHeight());
        frame.setSize(largura, altura);
        frame.setLocation(Math.max(0, (area.width - largura) / 2), Math.max(0, (area.height - altura) / 2));
    }
}
