package br.com.galredex.swing;

import javax.swing.JInternalFrame;

/**
 * Internal frame of the desktop: closable, resizable, maximizable and iconifiable, with a
 * BorderLayout content pane (add(c) puts c in the centre). It is opened through
 * GerenciadorAcoesDesktop.exibir, which calls {@link #inicializar()} once the frame is on the
 * desktop.
 */
public class CCInternalFrame extends JInternalFrame {

    public CCInternalFrame() {
        super("", true, true, true, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Hook run by GerenciadorAcoesDesktop.exibir after the frame is on the desktop, shown and
     * selected: the place for work that needs the desktop (setMaximum) or that must not run in the
     * constructor (loading data). The base frame needs nothing at that point, so this is empty;
     * subclasses override it and call super.inicializar() first.
     */
    public void inicializar() {
    }

    /**
     * Closes the frame: it leaves the desktop and its resources are released.
     */
    protected void fechar() {
        dispose();
    }
}
