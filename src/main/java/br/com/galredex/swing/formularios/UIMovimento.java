package br.com.galredex.swing.formularios;

import br.com.galredex.swing.CCInternalFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base of the movement frames: hosts one movement panel inside the data-entry panel, reads its
 * named fields with getValor as UICadastro does, and offers Gravar and Fechar.
 */
public abstract class UIMovimento extends CCInternalFrame {

    private final PanelEntradaDados _panelEntrada = new PanelEntradaDados();

    public UIMovimento() {
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton gravar = new JButton("Gravar");
        JButton fechar = new JButton("Fechar");
        gravar.addActionListener(e -> {
            if (gravar()) {
                _panelEntrada.setAlterado(false);
            }
        });
        fechar.addActionListener(e -> sair());
        botoes.add(gravar);
        botoes.add(fechar);
        add(_panelEntrada, BorderLayout.CENTER);
        add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                sair();
            }
        });
    }

    /** Shows the data the panel's fields select. */
    public abstract void exibirDados();

    /** Stores the data; true when it was stored. */
    protected abstract boolean gravar();

    /** Puts the movement panel in the frame and hands the frame to it. */
    protected void setPainel(JPanel painel) {
        _panelEntrada.add(painel, BorderLayout.CENTER);
        if (painel instanceof IPanelEntradaMovimento) {
            ((IPanelEntradaMovimento) painel).setPainelPrincipal(this);
        }
    }

    public Object getValor(String nome) {
        return _panelEntrada.getValor(nome);
    }

    public boolean getAlterado() {
        return _panelEntrada.getAlterado();
    }

    public void setAlterado(boolean alterado) {
        _panelEntrada.setAlterado(alterado);
    }

    /** Asks before unsaved changes are dropped. */
    private void sair() {
        if (!getAlterado() || Avisos.exibirPergunta(this,
                "Existem alterações não gravadas. Fechar assim mesmo?")) {
            fechar();
        }
    }
}
