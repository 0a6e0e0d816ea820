package br.com.galredex.swing.botoes;

import javax.swing.JButton;

/**
 * Button "Anterior" with its own text and tooltip; the owner adds the action listener.
 */
public class BotaoAnterior extends JButton {

    public BotaoAnterior() {
        super("Anterior");
        setToolTipText("Volta para o anterior");
    }
}
