/*
 * Lists a third party's addresses in a child table panel, with add, edit and remove actions wired
 * to private handlers. Adding and editing open a UIEndereco dialog that is given this panel as its
 * origin. The list is changed in alterarEndereco, by position and record, rather than in those
 * handlers. Every change ends by rebuilding all eight table columns from the list. configurar must
 * run after initComponents, since it uses the table panel and creates the list.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Endereco;
import br.com.galredex.ui.swing.dialogos.UIEndereco;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class PanelCadTerceiroEndereco extends JPanel {

  private ArrayList<Endereco> _lista;

  public PanelCadTerceiroEndereco() {
    initComponents();
    configurar();
  }

  private void initComponents() {
    panelTabelaFilhos = new PanelTabelaFilhos();

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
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
                .addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                .addContainerGap())
    );
  }

  /**
   * Returns the stored Endereco objects themselves rather than copies, or null when the list is
   * empty.
   */
  public Endereco[] getEnderecos() {
    Endereco[] enderecos = null;
    if (_lista.size() > 0) {
      enderecos = new Endereco[_lista.size()];
      for (int i = 0; i < _lista.size(); i++) {
        enderecos[i] = _lista.get(i);
      }
    }
    return enderecos;
  }

  /**
   * The list keeps the caller's Endereco references, and a null argument leaves it empty.
   */
  public void setEnderecos(Endereco[] enderecos) {
    _lista.clear();
    if (enderecos != null) {
      for (int i = 0; i < enderecos.length; i++) {
        _lista.add(enderecos[i]);
      }
    }
    // Loading data refreshes the table with setInformarAlteracao switched off, then turns it back
    // on.
    panelTabelaFilhos.setInformarAlteracao(false);
    atualizarTabela();
    panelTabelaFilhos.setInformarAlteracao(true);
  }

  private void configurar() {
    panelTabelaFilhos.setTitulosTabela(new String[]{"Tipo", "Logradouro", "Número", "Complemento", "Bairro", "Cidade", "CEP", "Estado"});
    panelTabelaFilhos.setLargurasTabela(new int[]{6, 160, 5, 80, 80, 80, 8, 2});
    _lista = new ArrayList<>();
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

  /**
   * A position of -1 appends the record as new. Any other value replaces the record at that index,
   * which must already exist in the list.
   */
  public void alterarEndereco(int pos, Endereco endereco) {
    if (pos == -1) {
      _lista.add(endereco);
    } else {
      _lista.set(pos, endereco);
    }
    atualizarTabela();
  }

  private void adicionar() {
    UIEndereco ui = new UIEndereco();
    // Unlike alterar, no position or record is handed to the dialog before it is shown.
    ui.setOrigem(this);
    ui.visualizar();
  }

  private void alterar() {
    int indice = panelTabelaFilhos.getLinhaSelecionada();
    UIEndereco uiEndereco = new UIEndereco();
    uiEndereco.setOrigem(this);
    // The row index goes to the dialog together with its record. It must be a valid list index, or
    // get throws IndexOutOfBoundsException.
    uiEndereco.setEndereco(indice, _lista.get(indice));
    uiEndereco.visualizar();
  }

  private void excluir() {
    // Cloning keeps the sort from reordering the table panel's own array.
    int[] indices = panelTabelaFilhos.getIntervaloSelecionado().clone();
    // remove from the highest index down so earlier removals don't shift the rest
    Arrays.sort(indices);
    for (int i = indices.length - 1; i >= 0; i--) {
      _lista.remove(indices[i]);
    }
    atualizarTabela();
  }

  private void atualizarTabela() {
    String[][] colunas = new String[_lista.size()][8];
    for (int i = 0; i < _lista.size(); i++) {
      colunas[i][0] = descricaoTipo(_lista.get(i).getTipo());
      colunas[i][1] = _lista.get(i).getLogradouro();
      colunas[i][2] = _lista.get(i).getNumero();
      colunas[i][3] = _lista.get(i).getComplemento();
      // Each record needs a non-null Bairro and Estado here. A null Cidade is allowed and leaves
      // the sixth cell null.
      colunas[i][4] = _lista.get(i).getBairro().getNome();
      if (_lista.get(i).getCidade() != null) {
        colunas[i][5] = _lista.get(i).getCidade().getNome();
      }
      colunas[i][6] = _lista.get(i).getCEP();
      colunas[i][7] = _lista.get(i).getEstado().getSigla();
    }
    panelTabelaFilhos.setConteudo(colunas);
  }

  /**
   * Maps the stored type to its label by array index: 0 gives an empty string and 2 gives
   * "Residencial". Any value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
   */
  private String descricaoTipo(int tipo) {
    String[] descricao = {"", "Comercial", "Residencial", "Entrega", "Financeiro"};
    return descricao[tipo];
  }
  /**
   * Created in initComponents, which runs before configurar uses it.
   */
  private PanelTabelaFilhos panelTabelaFilhos;
}
