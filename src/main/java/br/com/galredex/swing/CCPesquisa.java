package br.com.galredex.swing;

import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;
import br.com.galredex.modelos.Modelo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lookup of a record by id: the id field, the record's name and a button that opens the search by
 * name. Typing an id and leaving the field, or picking a row in the search, loads the record
 * through the search model and fires the actions added with adicionarAcao.
 */
public class CCPesquisa extends JPanel {

    private final CCTextFormatado _campoId = new CCTextFormatado();
    private final JTextField _campoNome = new JTextField(25);
    private final JButton _botaoPesquisar = new JButton("...");
    private final List<ActionListener> _acoes = new ArrayList<>();
    private IModeloPesquisaCad _modeloPesquisa;
    private Object _modelo;
    private long _id;
    private boolean _informarAlteracao = true;

    public CCPesquisa() {
        super(new BorderLayout(2, 0));
        _campoId.setMascaraEdicao("##########");
        _campoId.setInformarAlteracao(false);
        _campoId.setColumns(6);
        _campoNome.setEditable(false);
        _campoNome.setFocusable(false);
        _botaoPesquisar.setToolTipText("Pesquisar pelo nome");
        _botaoPesquisar.setMargin(new java.awt.Insets(0, 4, 0, 4));
        add(_campoId, BorderLayout.WEST);
        add(_campoNome, BorderLayout.CENTER);
        add(_botaoPesquisar, BorderLayout.EAST);

        _campoId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                idDigitado();
            }
        });
        _campoId.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                idDigitado();
            }
        });
        _botaoPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pesquisar();
            }
        });
    }

    public void setModeloPesquisa(IModeloPesquisaCad modelo) {
        _modeloPesquisa = modelo;
    }

    /** The id shown, or 0 when the field is empty. */
    public long getId() {
        return _id;
    }

    /**
     * Shows the record with this id. An id with no record is kept in the field without a name; zero
     * or a negative id clears the lookup.
     */
    public void setId(long id) {
        Modelo modelo = id > 0 && _modeloPesquisa != null ? _modeloPesquisa.getModelo(id) : null;
        exibir(id > 0 ? id : 0, modelo);
    }

    public Object getModelo() {
        return _modelo;
    }

    /** Shows the given record; null leaves the lookup unchanged. */
    public void setModelo(Object modelo) {
        if (modelo instanceof Modelo) {
            exibir(((Modelo) modelo).getId(), modelo);
        }
    }

    public void adicionarAcao(ActionListener acao) {
        _acoes.add(acao);
    }

    public void setInformarAlteracao(boolean informar) {
        _informarAlteracao = informar;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _campoId.setEnabled(enabled);
        _botaoPesquisar.setEnabled(enabled);
    }

    @Override
    public void setToolTipText(String texto) {
        super.setToolTipText(texto);
        _campoId.setToolTipText(texto);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    private void exibir(long id, Object modelo) {
        _id = id;
        _modelo = modelo;
        _campoId.setText(id > 0 ? String.valueOf(id) : "");
        _campoNome.setText(modelo instanceof Modelo ? ((Modelo) modelo).getNome() : "");
        _campoNome.setCaretPosition(0);
    }

    /** An id typed by the user: a known record is loaded, an unknown one is refused. */
    private void idDigitado() {
        long id;
        try {
            id = _campoId.getText().isBlank() ? 0 : Long.parseLong(_campoId.getText().trim());
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id == _id) {
            return;
        }
        if (id > 0 && _modeloPesquisa != null && _modeloPesquisa.getModelo(id) == null) {
            // Restored before the warning: the box takes the focus, and the focus lost would
            // otherwise read the unknown id again and warn twice.
            exibir(_id, _modelo);
            GerenciadorAcoesDesktop.exibirAviso("Registro " + id + " não encontrado!");
            return;
        }
        setId(id);
        selecionado();
    }

    private void pesquisar() {
        if (_modeloPesquisa == null) {
            return;
        }
        DialogoPesquisa dialogo = new DialogoPesquisa(_modeloPesquisa);
        dialogo.setVisible(true);
        long id = dialogo.getIdSelecionado();
        dialogo.dispose();
        if (id > 0) {
            setId(id);
            selecionado();
        }
    }

    /** A record chosen by the user: flags the change and runs the actions. */
    private void selecionado() {
        if (_informarAlteracao) {
            AlteracaoFormulario.informar(this);
        }
        ActionEvent evento = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "pesquisa");
        for (ActionListener acao : new ArrayList<>(_acoes)) {
            acao.actionPerformed(evento);
        }
    }
}
