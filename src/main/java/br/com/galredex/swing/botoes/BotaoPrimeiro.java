package br.com.galredex.swing.botoes;

import javax.swing.JButton;

/**
 * Button "Primeiro" with its own text and tooltip; the owner adds the action listener.
 */
public class BotaoPrimeiro extends JButton {

    public BotaoPrimeiro() {
        super("Primeiro");
        setToolTipText("Vai para o primeiro");
    }
}
