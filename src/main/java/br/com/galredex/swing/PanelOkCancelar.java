package br.com.galredex.swing;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The OK and Cancelar buttons, side by side and of equal width. The owner adds the listeners.
 */
public class PanelOkCancelar extends JPanel {

    private final JButton _ok = new JButton("OK");
    private final JButton _cancelar = new JButton("Cancelar");

    public PanelOkCancelar() {
        super(new FlowLayout(FlowLayout.RIGHT));
        Dimension tamanho = _cancelar.getPreferredSize();
        tamanho.width = Math.max(tamanho.width, _ok.getPreferredSize().width);
        _ok.setPreferredSize(tamanho);
        _cancelar.setPreferredSize(new Dimension(tamanho));
        add(_ok);
        add(_cancelar);
    }

    public JButton botaoOk() {
        return _ok;
    }

    public JButton botaoCancelar() {
        return _cancelar;
    }
}
