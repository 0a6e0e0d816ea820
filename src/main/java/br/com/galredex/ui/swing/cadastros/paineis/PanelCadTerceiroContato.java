/*
 * Shows a third party's contacts in a child table and lets the user add, edit and remove them
 * through a contact dialog. Each change updates _lista first, and then atualizarTabela rebuilds
 * every table row from it, so row i always shows contact i. The constructor must run
 * initComponents before configurar, which sets the column titles, creates the list and connects
 * the table's add, edit and remove actions.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Contato;
import br.com.galredex.ui.swing.dialogos.UIContato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class PanelCadTerceiroContato extends JPanel {

    public PanelCadTerceiroContato() {
        initComponents();

        configurar();
    }

    private void initComponents() {

        panelTabelaFilhos = new PanelTabelaFilhos();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    /**
     * Copies the list into a new array. When there are no contacts it returns null, not an empty
     * array, so callers must check for null.
     */
    public Contato[] getContatos() {
        Contato[] contatos = null;
        
        if(_lista.size() > 0) {
            contatos = new Contato[_lista.size()];
            for(int i = 0; i < _lista.size(); i++) {
                contatos[i] = _lista.get(i);
            }
        }
        
        return contatos;
    }
    
    /**
     * Replaces the list with the given contacts, and null or an empty array leaves it empty. The
     * table's change-report flag is turned off only while the rows are rebuilt, then turned back
     * on.
     */
    public void setContatos(Contato[] contatos) {        
        _lista.clear();
        if(contatos != null) {
            for(int i = 0; i < contatos.length; i++) {
                _lista.add(contatos[i]);
            }
        }
        panelTabelaFilhos.setInformarAlteracao(false);
        atualizarTabela();
        panelTabelaFilhos.setInformarAlteracao(true);
    }

    private void configurar() {
        panelTabelaFilhos.setTitulosTabela(new String[]{"Nome", "Cargo", "Fone", "eMail"});
        panelTabelaFilhos.setLargurasTabela(new int[]{160, 160, 160, 160});
        
        // Inicialização
        _lista = new ArrayList<>();
        
        // Ações
        panelTabelaFilhos.setAcaoAdicionar(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                adicionar();
            }
        });
        panelTabelaFilhos.setAcaoEditar(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                alterar();
            }
        });
        panelTabelaFilhos.setAcaoEliminar(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                excluir();
            }
        });
    }

    private void adicionar() {
        UIContato ui = new UIContato();
        ui.visualizar();
        if(ui.isOk()) {
            _lista.add(ui.getContato());
            atualizarTabela();
        }
    }

    private void alterar() {
        // The selected row index is used directly as the list index. This holds because
        // atualizarTabela writes the rows in list order.
        int indice = panelTabelaFilhos.getLinhaSelecionada();
        
        UIContato ui = new UIContato();
        ui.setContato(_lista.get(indice));
        ui.visualizar();
        
        if(ui.isOk()) {
            _lista.set(indice, ui.getContato());
            atualizarTabela();
        }
    }

    private void excluir() {
        // For a selection of {3, 1}, sorting gives {1, 3}, and removing index 3 and then 1 keeps
        // both targets in place. The int element also selects ArrayList.remove(int index), not
        // remove(Object).
        int[] indices = panelTabelaFilhos.getIntervaloSelecionado();
        // Remove do maior para o menor índice para não deslocar os demais
        Arrays.sort(indices);
        for(int i = indices.length - 1; i >= 0; i--) {
            _lista.remove(indices[i]);
        }
        atualizarTabela();
    }

    private void atualizarTabela() {
        // The column order here must match the titles in configurar: Nome, Cargo, Fone, eMail. An
        // empty list gives a table with zero rows.
        String colunas[][] = new String[_lista.size()][4];
        
        for(int i = 0; i < _lista.size(); i++) {
            colunas[i][0] = _lista.get(i).getNome();
            colunas[i][1] = _lista.get(i).getCargo();
            colunas[i][2] = _lista.get(i).getFone();
            colunas[i][3] = _lista.get(i).getEmail();
        }
        
        panelTabelaFilhos.setConteudo(colunas);
    }

    private PanelTabelaFilhos panelTabelaFilhos;
    private ArrayList<Contato> _lista;
}
