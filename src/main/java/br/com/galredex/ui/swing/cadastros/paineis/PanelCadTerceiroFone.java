/*
 * Lists a third party's phone numbers in a child table panel and edits them through the UITelefone
 * dialog. The table panel's add, edit and remove actions call private handlers that change the
 * list and then rebuild all four table columns from it. Callers pass and receive Telefone arrays,
 * with null meaning no phones in both directions. configurar must follow initComponents because it
 * configures the table panel and creates the list.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Telefone;
import br.com.galredex.ui.swing.dialogos.UITelefone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class PanelCadTerceiroFone extends JPanel {

  private ArrayList<Telefone> _lista;

  public PanelCadTerceiroFone() {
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
                .addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                .addContainerGap())
    );
  }

  /**
   * The array holds the list's own Telefone objects, and an empty list yields null.
   */
  public Telefone[] getTelefones() {
    Telefone[] fones = null;
    if (_lista.size() > 0) {
      fones = new Telefone[_lista.size()];
      for (int i = 0; i < _lista.size(); i++) {
        fones[i] = _lista.get(i);
      }
    }
    return fones;
  }

  /**
   * Clearing first makes this a full replace that keeps the caller's Telefone references.
   */
  public void setTelefones(Telefone[] fones) {
    _lista.clear();
    if (fones != null) {
      for (int i = 0; i < fones.length; i++) {
        _lista.add(fones[i]);
      }
    }
    // Loading data refreshes the table with setInformarAlteracao switched off, then turns it back
    // on.
    panelTabelaFilhos.setInformarAlteracao(false);
    atualizarTabela();
    panelTabelaFilhos.setInformarAlteracao(true);
  }

  private void configurar() {
    panelTabelaFilhos.setTitulosTabela(new String[]{"Tipo", "Área", "Número", "Ramal"});
    panelTabelaFilhos.setLargurasTabela(new int[]{3, 5, 10, 5});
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

  private void adicionar() {
    UITelefone ui = new UITelefone();
    ui.visualizar();
    if (ui.isOk()) {
      // Stores the object the dialog returns, but only when the dialog reports isOk.
      _lista.add(ui.getTelefone());
      atualizarTabela();
    }
  }

  private void alterar() {
    // The selected row is used directly as a list index, so get throws IndexOutOfBoundsException
    // if it lies outside the list.
    int indice = panelTabelaFilhos.getLinhaSelecionada();
    UITelefone ui = new UITelefone();
    ui.setTelefone(_lista.get(indice));
    ui.visualizar();
    if (ui.isOk()) {
      // The record at the selected row is replaced by the dialog's result.
      _lista.set(indice, ui.getTelefone());
      atualizarTabela();
    }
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
    String[][] colunas = new String[_lista.size()][4];
    for (int i = 0; i < _lista.size(); i++) {
      // Column order matches the titles set in configurar: type label, Área, Número, Ramal.
      colunas[i][0] = descricaoTipo(_lista.get(i).getTipo());
      colunas[i][1] = _lista.get(i).getArea();
      colunas[i][2] = _lista.get(i).getNumero();
      colunas[i][3] = _lista.get(i).getRamal();
    }
    panelTabelaFilhos.setConteudo(colunas);
  }

  /**
   * Index 3 gives "Celular" and 0 gives an empty string. A type outside 0 to 4 throws
   * ArrayIndexOutOfBoundsException.
   */
  private String descricaoTipo(int tipo) {
    String[] descricao = {"", "Fixo", "Fax", "Celular", "Dados"};
    return descricao[tipo];
  }
  /**
   * Created in initComponents, which runs before configurar uses it.
   */
  private PanelTabelaFilhos panelTabelaFilhos;
}
