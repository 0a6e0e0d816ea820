package br.com.galredex.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Modal dialog with a content panel (set by {@link #inserirPanelDialogo}) and OK / Cancelar
 * buttons at the bottom.
 * <p>
 * OK (or Enter) calls {@link #verificarOk()}: true closes the dialog with {@link #isOk()} true;
 * false keeps it open (the subclass shows its own message). Cancelar, Escape or the window's close
 * button close it with isOk() false. {@link #visualizar()} shows the dialog and returns only when it
 * is closed; the components stay readable afterwards.
 */
public abstract class CCDialogoOkCancelar extends JDialog {

    private final PanelOkCancelar _panelOkCancelar = new PanelOkCancelar();
    private JPanel _panelDialogo;
    private String _descricaoErro = "";
    private boolean _ok;

    public CCDialogoOkCancelar() {
        // Owned by the window in use, so the dialog stays over it.
        super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_panelOkCancelar, BorderLayout.SOUTH);
        _panelOkCancelar.botaoOk().addActionListener(e -> confirmarDialogo());
        _panelOkCancelar.botaoCancelar().addActionListener(e -> cancelarDialogo());
        getRootPane().setDefaultButton(_panelOkCancelar.botaoOk());
        getRootPane().registerKeyboardAction(e -> cancelarDialogo(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelarDialogo();
            }
        });
    }

    /**
     * Checks the data when OK is pressed.
     *
     * @return true to close the dialog as confirmed, false to keep it open
     */
    protected abstract boolean verificarOk();

    /**
     * Shows the dialog and blocks until it is closed.
     */
    public void visualizar() {
        _ok = false;
        setVisible(true);
    }

    /**
     * True when the dialog was closed through OK with verificarOk() true.
     */
    public boolean isOk() {
        return _ok;
    }

    /**
     * Puts the content panel in the centre (replacing a previous one).
     */
    protected void inserirPanelDialogo(JPanel painel) {
        if (_panelDialogo != null) {
            getContentPane().remove(_panelDialogo);
        }
        _panelDialogo = painel;
        getContentPane().add(painel, BorderLayout.CENTER);
        getContentPane().revalidate();
    }

    protected JPanel getPanelDialogo() {
        return _panelDialogo;
    }

    protected void setDescricaoErro(String descricao) {
        _descricaoErro = descricao == null ? "" : descricao;
    }

    /**
     * The last error description set by the subclass ("" when none).
     */
    protected String getDescricaoErro() {
        return _descricaoErro;
    }

    /**
     * Moves the focus to the component of the content panel whose getName() is {@code nome}
     * (searched through nested containers). Nothing happens when there is none.
     */
    protected void alterarFoco(String nome) {
        Component alvo = _panelDialogo == null ? null : procurar(_panelDialogo, nome);
        if (alvo != null) {
            alvo.requestFocusInWindow();
        }
    }

    private static Component procurar(Container conteiner, String nome) {
        for (Component filho : conteiner.getComponents()) {
            if (nome.equals(filho.getName())) {
                return filho;
            }
            if (filho instanceof Container) {
                Component achado = procurar((Container) filho, nome);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    private void confirmarDialogo() {
        if (verificarOk()) {
            _ok = true;
            dispose();
        }
    }

    private void cancelarDialogo() {
        _ok = false;
        dispose();
    }
}
