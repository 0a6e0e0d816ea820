package br.com.galredex.swing.botoes;

import javax.swing.JButton;

/**
 * Button "Próximo" with its own text and tooltip; the owner adds the action listener.
 */
public class BotaoProximo extends JButton {

    public BotaoProximo() {
        super("Próximo");
        setToolTipText("Avança para o próximo");
    }
}
