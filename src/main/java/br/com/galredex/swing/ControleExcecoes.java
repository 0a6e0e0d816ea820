package br.com.galredex.swing;

/**
 * Receives the exceptions the program catches: prints them and shows their message.
 */
public final class ControleExcecoes {

    private ControleExcecoes() {
    }

    public static void capturarExcecao(Exception e) {
        e.printStackTrace();
        GerenciadorAcoesDesktop.exibirAviso("Erro: " + e.getMessage());
    }
}
