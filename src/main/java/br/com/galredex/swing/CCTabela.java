package br.com.galredex.swing;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;

/**
 * JTable whose selected rows use CoresSistema's selection colour. Each time a row gets selected it
 * sets its selection background again (with a colour that differs from the current one by one unit
 * of blue), so a "selectionBackground" PropertyChangeEvent fires: listeners use it to learn that a
 * row was selected. Clearing the selection (e.g. when the content is replaced) fires nothing.
 */
public class CCTabela extends JTable {

    public CCTabela() {
        setSelectionBackground(CoresSistema.corPadrao(CoresSistema.SELECIONADO));
        setSelectionForeground(Color.BLACK);
        // A value still being typed in a cell is kept when the user clicks elsewhere (Gravar).
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        if (!e.getValueIsAdjusting() && getSelectedRow() >= 0) {
            informarSelecao();
        }
    }

    private void informarSelecao() {
        Color base = CoresSistema.corPadrao(CoresSistema.SELECIONADO);
        Color variante = new Color(base.getRed(), base.getGreen(), base.getBlue() ^ 1);
        setSelectionBackground(base.equals(getSelectionBackground()) ? variante : base);
    }
}
