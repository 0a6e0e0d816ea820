package br.com.galredex.swing.formularios;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message boxes shown over a window or panel.
 */
public final class Avisos {

    private Avisos() {
    }

    public static void exibirAviso(Component pai, String mensagem) {
        JOptionPane.showMessageDialog(pai, mensagem, "Aviso", JOptionPane.WARNING_MESSAGE);
    }

    /** Asks a yes/no question; true for yes. */
    public static boolean exibirPergunta(Component pai, String pergunta) {
        return JOptionPane.showConfirmDialog(pai, pergunta, "Pergunta", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }
}
