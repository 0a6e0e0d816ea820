/*
 * Edits the general tax data of a tax group: IPI and ICMS rates, base reduction, ST base, two ST
 * margins, an origin search, an ICMS taxation search and a free-text note. The constructor builds
 * the widgets and layout, then sets masks and lower and upper bounds for each numeric field.
 * Callers fill the panel through one setter per value: numeric values go to setValue, and the two
 * searches take an id after their search model and display action are installed. The note is the
 * only value that this class's methods return, through getInfoAdicional.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;
import br.com.galredex.swing.CCPesquisaCadastro;
import br.com.galredex.swing.CCTextArea;
import br.com.galredex.swing.CCTextNumerico;

import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class PanelCadGrupoTributarioGeral extends JPanel {
  /**
   * Same order rule as other panels: configurar dereferences fields that initComponents creates,
   * so swapping these two calls would throw NullPointerException.
   */
  public PanelCadGrupoTributarioGeral() {
    initComponents();
    this.configurar();
  }
  /**
   * The two search widgets, six numeric fields and the text area carry the data; the seven labels
   * and the scroll pane are layout only.
   */
  private CCPesquisaCadastro ccPesquisaCadastroOrigem;
  private CCPesquisaCadastro ccPesquisaCadastroTributacao;
  private CCTextArea ccTextAreaInfoAdicional;
  private CCTextNumerico ccTextNumericoBaseST;
  private CCTextNumerico ccTextNumericoIcmsAliquota;
  private CCTextNumerico ccTextNumericoIpiAliquota;
  private CCTextNumerico ccTextNumericoReducaoBase;
  private CCTextNumerico ccTextNumericoSTMargem;
  private CCTextNumerico ccTextNumericoSTMargemFE;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JScrollPane jScrollPane1;

  /**
   * Creates the widgets, sets captions, names and text-area settings, then lays them out with a
   * single GroupLayout on this panel.
   */
  private void initComponents() {

    jLabel1 = new JLabel();
    ccTextNumericoIpiAliquota = new CCTextNumerico();
    jLabel2 = new JLabel();
    ccTextNumericoIcmsAliquota = new CCTextNumerico();
    jLabel3 = new JLabel();
    ccTextNumericoReducaoBase = new CCTextNumerico();
    jLabel4 = new JLabel();
    ccTextNumericoBaseST = new CCTextNumerico();
    ccPesquisaCadastroOrigem = new CCPesquisaCadastro();
    ccPesquisaCadastroTributacao = new CCPesquisaCadastro();
    jLabel5 = new JLabel();
    ccTextNumericoSTMargem = new CCTextNumerico();
    jLabel6 = new JLabel();
    jScrollPane1 = new JScrollPane();
    ccTextAreaInfoAdicional = new CCTextArea();
    jLabel7 = new JLabel();
    ccTextNumericoSTMargemFE = new CCTextNumerico();

    jLabel1.setText("IPI %");

    ccTextNumericoIpiAliquota.setText("cCTextNumerico1");
    ccTextNumericoIpiAliquota.setName("IpiAliquota");

    jLabel2.setText("ICMS %");

    ccTextNumericoIcmsAliquota.setText("cCTextNumerico2");
    ccTextNumericoIcmsAliquota.setName("IcmsAliquota");

    jLabel3.setText("Redução");

    ccTextNumericoReducaoBase.setText("cCTextNumerico3");
    // The names given to the numeric fields, such as IcmsReducaoBase and IcmsBaseCalculoSubst,
    // differ from the names of this class's setters, so searching for a setter name won't find the
    // matching widget name.
    ccTextNumericoReducaoBase.setName("IcmsReducaoBase");

    jLabel4.setText("Base ST");

    ccTextNumericoBaseST.setText("cCTextNumerico4");
    ccTextNumericoBaseST.setName("IcmsBaseCalculoSubst");

    // Each search widget gets a component name plus a separate caption passed to setNomeCadastro.
    ccPesquisaCadastroOrigem.setName("OrigemMercadoria");
    ccPesquisaCadastroOrigem.setNomeCadastro("Origem");

    ccPesquisaCadastroTributacao.setName("TributacaoIcms");
    ccPesquisaCadastroTributacao.setNomeCadastro("Tributação");

    jLabel5.setText("Margem ST");

    ccTextNumericoSTMargem.setText("cCTextNumerico4");
    ccTextNumericoSTMargem.setName("IcmsSTMargem");

    jLabel6.setText("Informação Adicional");

    // The scroll pane is fixed at 279 by 66 pixels in the layout, so the 20 columns and 5 rows set
    // here only size the text area inside the viewport; with line wrapping on, long lines wrap
    // within that width.
    ccTextAreaInfoAdicional.setColumns(20);
    ccTextAreaInfoAdicional.setLineWrap(true);
    ccTextAreaInfoAdicional.setRows(5);
    ccTextAreaInfoAdicional.setName("InfoAdicional");
    jScrollPane1.setViewportView(ccTextAreaInfoAdicional);

    jLabel7.setText("Margem ST FE");

    ccTextNumericoSTMargemFE.setText("cCTextNumerico4");
    ccTextNumericoSTMargemFE.setName("IcmsSTMargemFE");

    // Horizontally, after a 16-pixel indent, the IPI, ICMS and Base ST labels sit in one
    // right-aligned column. The IPI field is 38 pixels wide, and the ICMS and Base ST fields share
    // a non-resizable column (the false argument), so both take the width of the wider one,
    // preferring 58. To their right, Redução and its field sit on the ICMS row, and Margem ST and
    // Margem ST FE on the Base ST row, each field 58 wide. The searches, note label and scroll
    // pane each start a new row at the container gap.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(16, 16, 16)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel2).addComponent(jLabel1).addComponent(jLabel4))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(ccTextNumericoIpiAliquota, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().
        addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(ccTextNumericoIcmsAliquota, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(ccTextNumericoBaseST, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)).
        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
        addGroup(layout.createSequentialGroup()
        .addComponent(jLabel5)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoSTMargem, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel7)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoSTMargemFE, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(jLabel3)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoReducaoBase, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))))))
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(ccPesquisaCadastroTributacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(ccPesquisaCadastroOrigem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel6)).addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(23, Short.MAX_VALUE)));
    // Vertically the rows run IPI, then ICMS with Redução, then Base ST with both margins, each
    // baseline-aligned, then Origem, Tributação, the note label and the 66-pixel scroll pane. The
    // gap above the scroll pane can grow to Short.MAX_VALUE, so extra height goes there and the
    // note stays at the bottom.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ccTextNumericoIpiAliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel2)
        .addComponent(ccTextNumericoIcmsAliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel3)
        .addComponent(ccTextNumericoReducaoBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(ccTextNumericoBaseST, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5).

        addComponent(ccTextNumericoSTMargem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7)
        
        .addComponent(ccTextNumericoSTMargemFE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccPesquisaCadastroOrigem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccPesquisaCadastroTributacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel6)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
        .addContainerGap()));
  }

  /**
   * Installs the search model and the display action on the origin search widget; the taxation
   * search below is configured the same way.
   */
  public void setPesquisaOrigem(IModeloPesquisaCad modPesquisa, ActionListener acao) {
    this.ccPesquisaCadastroOrigem.setModeloPesquisa(modPesquisa);
    this.ccPesquisaCadastroOrigem.setAcaoExibir(acao);
  }

  public void setPesquisaTributacao(IModeloPesquisaCad modPesquisa, ActionListener acao) {
    this.ccPesquisaCadastroTributacao.setModeloPesquisa(modPesquisa);
    this.ccPesquisaCadastroTributacao.setAcaoExibir(acao);
  }

  /**
   * Each numeric setter passes its value straight to setValue on one field without checking it;
   * any bound check depends on the field's own handling of the limits from configurar.
   */
  public void setIpiAliquota(BigDecimal aliquota) {
    this.ccTextNumericoIpiAliquota.setValue(aliquota);
  }

  public void setIcmsAliquota(BigDecimal aliquota) {
    this.ccTextNumericoIcmsAliquota.setValue(aliquota);
  }

  public void setReducao(BigDecimal reducao) {
    this.ccTextNumericoReducaoBase.setValue(reducao);
  }

  public void setBaseST(BigDecimal base) {
    this.ccTextNumericoBaseST.setValue(base);
  }
  public void setMargemST(BigDecimal margem){
    this.ccTextNumericoSTMargem.setValue(margem);
  }
  
  public void setMargemSTFE(BigDecimal margem){
    this.ccTextNumericoSTMargemFE.setValue(margem);
  }

  /**
   * Sets the origin search to a record id; whether the id resolves depends on the search model
   * installed through setPesquisaOrigem.
   */
  public void setOrigem(long id) {
    this.ccPesquisaCadastroOrigem.setId(id);
  }

  public void setTributacao(long id) {
    this.ccPesquisaCadastroTributacao.setId(id);
  }

  /**
   * Replaces the whole note text, and getInfoAdicional returns the text as currently edited.
   */
  public void setInfoAdicional(String texto) {
    this.ccTextAreaInfoAdicional.setText(texto);
  }

  public String getInfoAdicional() {
    return this.ccTextAreaInfoAdicional.getText();
  }

  /**
   * Sets a mask and a lower and upper bound for each numeric field. IPI and ICMS rates range from
   * 0 to 99 with scale 0, Redução from 0 to 99.99, Base ST from 0 to 200 and both ST margins from
   * 0 to 100. The bounds for Base ST and the margins share the "###.##" mask but use different
   * upper limits, so each bound has to be changed on its own field.
   */
  private void configurar() {
    this.ccTextNumericoIpiAliquota.setMascaraEdicao("##");
    this.ccTextNumericoIpiAliquota.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoIpiAliquota.setMaiorValor(new BigDecimal(99));
    this.ccTextNumericoIcmsAliquota.setMascaraEdicao("##");
    this.ccTextNumericoIcmsAliquota.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoIcmsAliquota.setMaiorValor(new BigDecimal(99));
    this.ccTextNumericoReducaoBase.setMascaraEdicao("##.##");
    this.ccTextNumericoReducaoBase.setMenorValor(BigDecimal.ZERO);
    // built from a string so the limit is exactly 99.99
    this.ccTextNumericoReducaoBase.setMaiorValor(new BigDecimal("99.99"));
    this.ccTextNumericoBaseST.setMascaraEdicao("###.##");
    this.ccTextNumericoBaseST.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoBaseST.setMaiorValor(new BigDecimal(200));
    this.ccTextNumericoSTMargem.setMascaraEdicao("###.##");
    this.ccTextNumericoSTMargem.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoSTMargem.setMaiorValor(new BigDecimal(100));
    this.ccTextNumericoSTMargemFE.setMascaraEdicao("###.##");
    this.ccTextNumericoSTMargemFE.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoSTMargemFE.setMaiorValor(new BigDecimal(100));
  }

}
