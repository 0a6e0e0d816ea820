package br.com.galredex.swing.botoes;

import javax.swing.JButton;

/**
 * Button "Último" with its own text and tooltip; the owner adds the action listener.
 */
public class BotaoUltimo extends JButton {

    public BotaoUltimo() {
        super("Último");
        setToolTipText("Vai para o último");
    }
}
