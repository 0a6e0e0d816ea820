package br.com.galredex.swing;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of String cells: the titles give the columns, the content the rows. Rows may hold
 * more cells than there are titles; the extra cells are kept (getConteudo returns them) but not
 * shown. Cells are read-only unless a subclass overrides isCellEditable.
 */
public class CCModeloTabela extends AbstractTableModel {

    private static final String[][] VAZIO = new String[0][];

    private String[] _titulos = new String[0];
    private String[][] _conteudo = VAZIO;

    /**
     * Sets the column titles, and so the number of columns.
     */
    public void setTitulos(String[] titulos) {
        _titulos = titulos == null ? new String[0] : titulos.clone();
        fireTableStructureChanged();
    }

    /**
     * Replaces every row with a copy of {@code celulas}; null empties the table.
     */
    public void setConteudo(String[][] celulas) {
        if (celulas == null) {
            _conteudo = VAZIO;
        } else {
            _conteudo = new String[celulas.length][];
            for (int i = 0; i < celulas.length; i++) {
                _conteudo[i] = celulas[i] == null ? new String[0] : celulas[i].clone();
            }
        }
        fireTableDataChanged();
    }

    /**
     * A copy of the rows, with the edits made in the table; an empty array when there is none.
     */
    public String[][] getConteudo() {
        String[][] copia = new String[_conteudo.length][];
        for (int i = 0; i < _conteudo.length; i++) {
            copia[i] = _conteudo[i].clone();
        }
        return copia;
    }

    @Override
    public int getRowCount() {
        return _conteudo.length;
    }

    @Override
    public int getColumnCount() {
        return _titulos.length;
    }

    @Override
    public String getColumnName(int coluna) {
        return _titulos[coluna];
    }

    @Override
    public Class<?> getColumnClass(int coluna) {
        return String.class;
    }

    /**
     * The cell's String; "" for a cell the row does not have.
     */
    @Override
    public Object getValueAt(int linha, int coluna) {
        String[] celulas = _conteudo[linha];
        return coluna < celulas.length ? celulas[coluna] : "";
    }

    @Override
    public boolean isCellEditable(int linha, int coluna) {
        return false;
    }

    /**
     * Stores the value's text (null stays null) and fires fireTableCellUpdated.
     */
    @Override
    public void setValueAt(Object valor, int linha, int coluna) {
        String[] celulas = _conteudo[linha];
        if (coluna >= celulas.length) {
            String[] maior = new String[coluna + 1];
            System.arraycopy(celulas, 0, maior, 0, celulas.length);
            celulas = maior;
            _conteudo[linha] = celulas;
        }
        celulas[coluna] = valor == null ? null : valor.toString();
        fireTableCellUpdated(linha, coluna);
    }
}
