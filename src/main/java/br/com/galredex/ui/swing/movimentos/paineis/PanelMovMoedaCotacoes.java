/*
 * Shows the exchange-rate quotes of one currency and passes the user's actions to a
 * UIMoedaCotacoes owner. The owner is set with setForm, fills the currency combo with
 * atualizaListaMoedas and the table with atualizaListaCotacoes. The panel turns the combo position
 * into a zero-based currency index for the owner's exibirCotacoes* and alterarCotacao calls. Combo
 * position 0 is the "no currency" placeholder, so choosing it clears the panel instead of calling
 * the owner. The flags _edicao and _selecionado, plus the combo position, decide which of Incluir
 * and Alterar are enabled.
 */
package br.com.galredex.ui.swing.movimentos.paineis;

import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.swing.CCComboBox;
import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CoresSistema;
import br.com.galredex.swing.botoes.BotaoAnterior;
import br.com.galredex.swing.botoes.BotaoFechar;
import br.com.galredex.swing.botoes.BotaoPrimeiro;
import br.com.galredex.swing.botoes.BotaoProximo;
import br.com.galredex.swing.botoes.BotaoUltimo;
import br.com.galredex.ui.swing.movimentos.UIMoedaCotacoes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PanelMovMoedaCotacoes extends JPanel {
  /**
   * Combo position that means no currency is chosen; every handler checks it before subtracting 1
   * to get the owner's currency index.
   */
  private final int ITEM_VAZIO = 0;
  /**
   * Owner that receives every navigation, edit and close request; it must be set through setForm
   * before any button, combo or table event fires, since the handlers call it without a null
   * check.
   */
  private UIMoedaCotacoes _origem;
  /**
   * When true, atualizarBotoes disables both Incluir and Alterar whatever the selection state; the
   * shown code only ever sets it to false.
   */
  private boolean _edicao = false;
  /**
   * Drives whether Alterar is enabled; set true by the table's selectionBackground property change
   * and reset by limparDados and by choosing the empty combo item.
   */
  private boolean _selecionado = false;

  /** Creates new form PanelMovMoedaCotacoes */
  public PanelMovMoedaCotacoes() {
    // initComponents must run first because configurar reads the table and its column model that
    // initComponents creates.
    initComponents();
    configurar();
  }

  /** Creates and lays out the form's components. */
  private void initComponents() {
    jLabel1 = new JLabel();
    ccComboBoxMoeda = new CCComboBox();
    jScrollPane1 = new JScrollPane();
    ccTabelaCotacoes = new CCTabela();
    botaoPrimeiro = new BotaoPrimeiro();
    botaoAnterior = new BotaoAnterior();
    botaoProximo = new BotaoProximo();
    botaoUltimo = new BotaoUltimo();
    jButtonIncluir = new JButton();
    jButtonAlterar = new JButton();
    botaoFechar = new BotaoFechar();

    jLabel1.setText("Moeda");

    // Any combo action, including the one raised by a programmatic setSelectedIndex, goes through
    // itemSelecionado.
    ccComboBoxMoeda.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.ccComboBoxMoedaActionPerformed(evt);
          }
        });

    // This four-row placeholder model only lives until configurar swaps in a ModeloTabela, which
    // the rest of the class casts to.
    ccTabelaCotacoes.setModel(
        new DefaultTableModel(
            new Object[][] {{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}},
            new String[] {"Data", "Compra", "Venda"}) {
          Class[] types = new Class[] {java.lang.String.class, java.lang.String.class, java.lang.String.class};
          boolean[] canEdit = new boolean[] {false, false, false};

          @Override
		public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
          }

          @Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit[columnIndex];
          }
        });
    // Double clicks open the selected quote for editing without the Alterar button state being
    // checked.
    ccTabelaCotacoes.addMouseListener(
        new MouseAdapter() {
          @Override
		public void mouseClicked(MouseEvent evt) {
            PanelMovMoedaCotacoes.this.ccTabelaCotacoesMouseClicked(evt);
          }
        });
    ccTabelaCotacoes.addPropertyChangeListener(
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            PanelMovMoedaCotacoes.this.ccTabelaCotacoesPropertyChange(evt);
          }
        });
    jScrollPane1.setViewportView(ccTabelaCotacoes);

    botaoPrimeiro.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.botaoPrimeiroActionPerformed(evt);
          }
        });

    botaoAnterior.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.botaoAnteriorActionPerformed(evt);
          }
        });

    botaoProximo.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.botaoProximoActionPerformed(evt);
          }
        });

    botaoUltimo.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.botaoUltimoActionPerformed(evt);
          }
        });

    jButtonIncluir.setText("Incluir");
    jButtonIncluir.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.jButtonIncluirActionPerformed(evt);
          }
        });

    jButtonAlterar.setText("Alterar");
    jButtonAlterar.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.jButtonAlterarActionPerformed(evt);
          }
        });

    botaoFechar.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            PanelMovMoedaCotacoes.this.botaoFecharActionPerformed(evt);
          }
        });

    // Horizontally, the table and the three rows of controls share one column; the stretchable gap
    // of at least 65 pixels pushes the close button to the right edge.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                layout
                                    .createSequentialGroup()
                                    .addComponent(jLabel1)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(ccComboBoxMoeda, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                layout
                                    .createSequentialGroup()
                                    .addComponent(botaoPrimeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(botaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(botaoProximo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(botaoUltimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                layout
                                    .createSequentialGroup()
                                    .addComponent(jButtonIncluir)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jButtonAlterar)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
                                    .addComponent(botaoFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap()));
    // Vertically the order is currency row, table, navigation buttons, then action buttons; only
    // the table grows, from a preferred height of 208.
    layout.setVerticalGroup(
        layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(ccComboBoxMoeda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(botaoPrimeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(botaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(botaoProximo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(botaoUltimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButtonIncluir)
                            .addComponent(jButtonAlterar)
                            .addComponent(botaoFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap()));
  }

  private void botaoFecharActionPerformed(java.awt.event.ActionEvent evt) {
    // Closing is left entirely to the owner; the panel keeps no state of its own to release.
    _origem.encerrar();
  }

  private void ccComboBoxMoedaActionPerformed(java.awt.event.ActionEvent evt) {
    itemSelecionado(ccComboBoxMoeda.getSelectedIndex());
  }

  /**
   * "Last" reuses the combo-selection path, which asks the owner for the last quotes of the chosen
   * currency.
   */
  private void botaoUltimoActionPerformed(java.awt.event.ActionEvent evt) {
    itemSelecionado(ccComboBoxMoeda.getSelectedIndex());
  }

  private void botaoPrimeiroActionPerformed(java.awt.event.ActionEvent evt) {
    buscarPrimeiro();
  }

  private void botaoAnteriorActionPerformed(java.awt.event.ActionEvent evt) {
    buscarAnterior();
  }

  private void botaoProximoActionPerformed(java.awt.event.ActionEvent evt) {
    buscarProximo();
  }

  private void jButtonIncluirActionPerformed(java.awt.event.ActionEvent evt) {
    // -1 indica uma nova cotacao
    _origem.alterarCotacao(-1);
  }

  private void jButtonAlterarActionPerformed(java.awt.event.ActionEvent evt) {
    // getSelectedRow returns -1 when no row is selected, the same value Incluir sends for a new
    // quote.
    _origem.alterarCotacao(ccTabelaCotacoes.getSelectedRow());
  }

  private void ccTabelaCotacoesPropertyChange(java.beans.PropertyChangeEvent evt) {
    // Only this property name counts; any other property change on the table leaves the button
    // state unchanged.
    if (evt.getPropertyName().equals("selectionBackground")) {
      _selecionado = true;
      atualizarBotoes();
    }
  }

  private void ccTabelaCotacoesMouseClicked(java.awt.event.MouseEvent evt) {
    // Duplo clique com o botao esquerdo
    if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
      _origem.alterarCotacao(ccTabelaCotacoes.getSelectedRow());
    }
  }

  /**
   * Must be called before the panel is shown, because every handler dereferences the owner.
   */
  public void setForm(UIMoedaCotacoes cotacoes) {
    _origem = cotacoes;
  }

  /**
   * Resets the panel to no currency, no selection and an empty table. This relies on the combo
   * already holding an item at position 0.
   */
  public void limparDados() {
    ccComboBoxMoeda.setSelectedIndex(ITEM_VAZIO);
    _edicao = false;
    _selecionado = false;
    atualizaListaCotacoes(null);
    atualizarBotoes();
  }

  public void atualizaListaCotacoes(String[][] tabela) {
    // The cast holds only after configurar has installed ModeloTabela; a null table, as passed by
    // limparDados, is handed straight to setConteudo.
    ModeloTabela modelo = (ModeloTabela) ccTabelaCotacoes.getModel();
    modelo.setConteudo(tabela);
  }

  public void atualizaListaMoedas(String[] lista) {
    // Rebuilds the combo from scratch. Because position 0 is treated as empty, entry i of the list
    // is sent to the owner as currency i-1, so the list is expected to start with the placeholder;
    // a null list throws.
    ccComboBoxMoeda.removeAllItems();
    for (int i = 0; i < lista.length; i++) {
      ccComboBoxMoeda.addItem(lista[i]);
    }
  }

  /**
   * Example: with the combo holding placeholder, A and B and B chosen, the index is 2 and the
   * owner receives exibirCotacoesPrimeiro(1); with the placeholder chosen the panel is cleared
   * instead.
   */
  private void buscarPrimeiro() {
    int indice = ccComboBoxMoeda.getSelectedIndex();
    if (indice == ITEM_VAZIO) {
      limparDados();
    } else {
      _origem.exibirCotacoesPrimeiro(indice-1);
    }
  }

  /**
   * Same index mapping as buscarPrimeiro, asking the owner for the next quotes of the chosen
   * currency.
   */
  private void buscarProximo() {
    int indice = ccComboBoxMoeda.getSelectedIndex();
    if (indice == ITEM_VAZIO) {
      limparDados();
    } else {
      _origem.exibirCotacoesProximo(indice-1);
    }
  }

  /**
   * Same index mapping as buscarPrimeiro, asking the owner for the previous quotes of the chosen
   * currency.
   */
  private void buscarAnterior() {
    int indice = ccComboBoxMoeda.getSelectedIndex();
    if (indice == ITEM_VAZIO) {
      limparDados();
    } else {
      _origem.exibirCotacoesAnterior(indice-1);
    }
  }

  /**
   * Buttons are refreshed before the owner loads the last quotes, so Incluir reflects the new
   * combo position while the table is repainted by the owner.
   */
  private void itemSelecionado(int indice) {
    if (indice == ITEM_VAZIO) {
      _selecionado = false;
      _edicao = false;
      limparDados();
    } else {
      atualizarBotoes();
      _origem.exibirCotacoesUltimo(indice-1);
    }
  }

  /**
   * Incluir needs a real currency (position above 0) and Alterar needs the selection flag; while
   * editing, both stay disabled regardless.
   */
  private void atualizarBotoes() {
    if (_edicao) {
      jButtonAlterar.setEnabled(false);
      jButtonIncluir.setEnabled(false);
    } else {
      jButtonAlterar.setEnabled(_selecionado);
      jButtonIncluir.setEnabled(ccComboBoxMoeda.getSelectedIndex() > ITEM_VAZIO);
    }
  }

  /**
   * Table model type the panel installs and casts to when it receives new cell contents; it passes
   * the cells unchanged to CCModeloTabela.
   */
  private class ModeloTabela extends CCModeloTabela {
    @Override
	public void setConteudo(String[][] celulas) {
      super.setConteudo(celulas);
    }
  }

  /**
   * Column positions shared by configurar and the table's column model; they must match the order
   * of the titles set in configurar.
   */
  public interface Colunas {
    public static final int NUMERO_COLUNAS = 3;

    public static final int COL_DATA = 0;
    public static final int COL_COMPRA = 1;
    public static final int COL_VENDA = 2;
  }

  /**
   * Minimum column widths in pixels, applied by configurar to each column.
   */
  interface Larguras {
    public static final int COL_DATA = 20;
    public static final int COL_COMPRA = 20;
    public static final int COL_VENDA = 20;
  }

  /**
   * Replaces the designer model, which also resets the column model, so the widths and renderers
   * must be set after setModel or they would be lost.
   */
  private void configurar() {
    // Modelo das cotacoes
    ModeloTabela modeloTabela = new ModeloTabela();
    modeloTabela.setTitulos(new String[] {"Data", "Compra", "Venda"});
    ccTabelaCotacoes.setModel(modeloTabela);

    // Colunas da tabela das cotacoes
    TableColumn coluna = ccTabelaCotacoes.getColumnModel().getColumn(Colunas.COL_DATA);
    coluna.setMinWidth(Larguras.COL_DATA);

    coluna = ccTabelaCotacoes.getColumnModel().getColumn(Colunas.COL_COMPRA);
    coluna.setMinWidth(Larguras.COL_COMPRA);

    coluna = ccTabelaCotacoes.getColumnModel().getColumn(Colunas.COL_VENDA);
    coluna.setMinWidth(Larguras.COL_VENDA);

    // Ajuste dos valores das cotações
    ccTabelaCotacoes
            .getColumnModel()
            .getColumn(Colunas.COL_COMPRA)
            .setCellRenderer(new RendererValor());
    // Each value column gets its own renderer instance; the date column keeps the table's default
    // renderer.
    ccTabelaCotacoes
            .getColumnModel()
            .getColumn(Colunas.COL_VENDA)
            .setCellRenderer(new RendererValor());
  }

  // Renderer que ajusta a exibição dos valores das cotações
  private class RendererValor implements TableCellRenderer {
    @Override
	public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Cells must hold Strings or null; any other value type would fail this cast.
      String numero = (String) value;

      // A new label is built for every cell painted, with the value reformatted by FormatoNumerico
      // using the "###.####" pattern.
      JLabel labelNumero = new JLabel(FormatoNumerico.aplicar(numero, "###.####"));
      // JLabel is transparent by default, so without this the background colours set below would
      // not show.
      labelNumero.setOpaque(true);
      labelNumero.setHorizontalAlignment(SwingConstants.RIGHT);
      labelNumero.setFocusable(false);

      // Selected rows take the system selection colour; other rows take the normal colour and lose
      // any border.
      if (isSelected) {
        mudaCorControle(labelNumero, CoresSistema.SELECIONADO);
      } else {
        mudaCorControle(labelNumero, CoresSistema.NORMAL);
        labelNumero.setBorder(null);
      }
      return labelNumero;
    }

    /**
     * Maps one of the CoresSistema constants to its colour and applies it as the label's
     * background.
     */
    private void mudaCorControle(JLabel label, int padrao) {
      label.setBackground(CoresSistema.corPadrao(padrao));
    }
  }

  /**
   * Components created in initComponents and wired to the handlers above; they are null until the
   * constructor has run it.
   */
  private BotaoAnterior botaoAnterior;
  private BotaoFechar botaoFechar;
  private BotaoPrimeiro botaoPrimeiro;
  private BotaoProximo botaoProximo;
  private BotaoUltimo botaoUltimo;
  private CCComboBox ccComboBoxMoeda;
  private CCTabela ccTabelaCotacoes;
  private JButton jButtonAlterar;
  private JButton jButtonIncluir;
  private JLabel jLabel1;
  private JScrollPane jScrollPane1;
}
