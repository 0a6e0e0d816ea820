package br.com.galredex.swing;

import java.awt.Color;

/**
 * The program's standard colours.
 */
public final class CoresSistema {

    /** Normal background of cells and fields. */
    public static final int NORMAL = 0;
    /** Background of selected rows and cells. */
    public static final int SELECIONADO = 1;

    private static final Color COR_NORMAL = Color.WHITE;
    private static final Color COR_SELECIONADO = new Color(184, 207, 229);

    private CoresSistema() {
    }

    /**
     * The colour of a standard: 0 normal background (white), 1 selected (light blue).
     *
     * @throws IllegalArgumentException for any other number
     */
    public static Color corPadrao(int padrao) {
        switch (padrao) {
            case NORMAL:
                return COR_NORMAL;
            case SELECIONADO:
                return COR_SELECIONADO;
            default:
                throw new IllegalArgumentException("Cor padrão desconhecida: " + padrao);
        }
    }
}
