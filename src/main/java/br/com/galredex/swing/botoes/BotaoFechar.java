package br.com.galredex.swing.botoes;

import javax.swing.JButton;

/**
 * Button "Fechar" with its own text and tooltip; the owner adds the action listener.
 */
public class BotaoFechar extends JButton {

    public BotaoFechar() {
        super("Fechar");
        setToolTipText("Fecha a janela");
    }
}
