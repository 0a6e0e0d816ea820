/*
 * Shows a modal dialog that lists records by Id and Nome, filters them by the typed name and
 * records the id of the row the user picks. The constructor builds the layout, wires the listeners
 * and runs one search before pack, so the dialog opens already listing rows. pesquisar refills the
 * table from the search model and selects the first row. escolher reads column 0 of the selected
 * row, stores it and hides the dialog, which ends the modal wait of setVisible(true);
 * getIdSelecionado is read after that.
 */
package br.com.galredex.swing;

import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Modal search of a registration form's records by name. The rows come from the search model;
 * a double click, Enter or OK picks the selected one.
 */
class DialogoPesquisa extends JDialog {

    private final IModeloPesquisaCad _modelo;
    private final JTextField _campoNome = new JTextField(25);
    private final CCTabela _tabela = new CCTabela();
    private final CCModeloTabela _modeloTabela = new CCModeloTabela();
    /**
     * Only escolher assigns it, so it keeps its default of 0 unless a row is picked.
     */
    private long _idSelecionado;

    DialogoPesquisa(IModeloPesquisaCad modelo) {
        _modelo = modelo;
        setModal(true);
        setTitle("Pesquisa - " + modelo.getTitulo());

        _modeloTabela.setTitulos(new String[] {"Id", "Nome"});
        _tabela.setModel(_modeloTabela);
        _tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _tabela.getColumnModel().getColumn(0).setPreferredWidth(60);
        _tabela.getColumnModel().getColumn(1).setPreferredWidth(300);

        JButton botaoPesquisar = new JButton("Pesquisar");
        JPanel painelNome = new JPanel(new FlowLayout(FlowLayout.LEFT));
        painelNome.add(new JLabel("Nome"));
        painelNome.add(_campoNome);
        painelNome.add(botaoPesquisar);

        PanelOkCancelar botoes = new PanelOkCancelar();
        JPanel sul = new JPanel(new BorderLayout());
        sul.add(botoes, BorderLayout.EAST);

        add(painelNome, BorderLayout.NORTH);
        add(new JScrollPane(_tabela), BorderLayout.CENTER);
        add(sul, BorderLayout.SOUTH);

        // Pressing Enter in the name field fires this listener, so typing a name and pressing
        // Enter searches.
        _campoNome.addActionListener(e -> pesquisar());
        botaoPesquisar.addActionListener(e -> pesquisar());
        botoes.botaoOk().addActionListener(e -> escolher());
        botoes.botaoCancelar().addActionListener(e -> setVisible(false));
        _tabela.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    escolher();
                }
            }
        });
        // The binding is in the table's own input map, so while focus is in the table Enter picks
        // the row instead of moving to the next row.
        _tabela.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke("ENTER"), "escolher");
        _tabela.getActionMap().put("escolher", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                escolher();
            }
        });

        // Searches once with empty text so the table is filled before pack sizes the dialog.
        pesquisar();
        pack();
        setLocationRelativeTo(null);
    }

    /** The id picked, or 0 when the search was cancelled. */
    long getIdSelecionado() {
        return _idSelecionado;
    }

    private void pesquisar() {
        _modeloTabela.setConteudo(_modelo.pesquisar(_campoNome.getText()));
        // With no rows, nothing is selected, so OK, Enter and double click do nothing until a
        // search returns rows.
        if (_modeloTabela.getRowCount() > 0) {
            _tabela.setRowSelectionInterval(0, 0);
        }
    }

    private void escolher() {
        int linha = _tabela.getSelectedRow();
        if (linha >= 0) {
            // Column 0 holds the id: a row ("7", "Centro") gives 7, and text that is not a whole
            // number makes parseLong throw NumberFormatException.
            _idSelecionado = Long.parseLong(_modeloTabela.getValueAt(linha, 0).toString());
            setVisible(false);
        }
    }
}
