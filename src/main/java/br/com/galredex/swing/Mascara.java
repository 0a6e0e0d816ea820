package br.com.galredex.swing;

/**
 * Per-position input mask. {@code #} and {@code 9} take a digit, {@code A} a letter, {@code ?} a
 * letter or a digit and {@code *} any character. Any other mask character is a literal: it is
 * accepted as typed, or inserted by itself when the user types the character of the next position
 * (so "##/##/####" takes "01022024" and shows "01/02/2024"). The mask length is the maximum length.
 */
final class Mascara {

    private static final String CODIGOS = "#9A?*";

    private Mascara() {
    }

    static boolean aceita(char codigo, char c) {
        switch (codigo) {
            case '#':
            case '9':
                return Character.isDigit(c);
            case 'A':
                return Character.isLetter(c);
            case '?':
                return Character.isLetterOrDigit(c);
            case '*':
                return true;
            default:
                return c == codigo;
        }
    }

    private static boolean literal(char codigo) {
        return CODIGOS.indexOf(codigo) < 0;
    }

    /**
     * Filters text typed by the user.
     *
     * @param mascara the mask, or null for no per-position rule
     * @param maximo the maximum length, 0 for no limit
     * @param atual the current text
     * @param inicio where the typed text goes
     * @param removidos how many characters it replaces
     * @param texto the typed text
     * @return the characters that may be inserted (refused characters are dropped); may be empty
     */
    static String filtrar(String mascara, int maximo, String atual, int inicio, int removidos, String texto) {
        int espaco = maximo > 0 ? maximo - (atual.length() - removidos) : Integer.MAX_VALUE;
        StringBuilder aceitos = new StringBuilder();
        for (int i = 0; i < texto.length() && aceitos.length() < espaco; i++) {
            char c = texto.charAt(i);
            if (mascara == null) {
                aceitos.append(c);
                continue;
            }
            int marca = aceitos.length();
            int pos = inicio + aceitos.length();
            while (pos < mascara.length() && literal(mascara.charAt(pos)) && mascara.charAt(pos) != c
                    && aceitos.length() < espaco) {
                aceitos.append(mascara.charAt(pos));
                pos++;
            }
            if (pos < mascara.length() && aceitos.length() < espaco && aceita(mascara.charAt(pos), c)) {
                aceitos.append(c);
            } else {
                // The character does not fit here: drop it together with any literal added for it.
                aceitos.setLength(marca);
            }
        }
        return aceitos.toString();
    }
}
