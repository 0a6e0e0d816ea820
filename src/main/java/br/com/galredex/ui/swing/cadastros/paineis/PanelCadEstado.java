/*
 * Edits the fields of an Estado: a Sigla text field, three ICMS percentage fields grouped under a
 * "% ICMS" border, and a "Convênio ST" checkbox. The constructor first builds the widgets and
 * layout, then applies edit masks, uppercase input and value bounds. setModelo copies an Estado's
 * properties into the widgets, and getModelo reads them back into a new Estado. The panel keeps no
 * reference to any Estado, so the widgets hold the only state between those two calls.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Estado;
import br.com.galredex.swing.CCCheckbox;
import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.CCTextNumerico;

import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelCadEstado extends JPanel {

  /**
   * initComponents must run before configurar, because configurar calls methods on the fields and
   * they stay null until initComponents assigns them.
   */
  public PanelCadEstado() {
    initComponents();
    this.configurar();
  }
  /**
   * These five input widgets hold the edited values; the labels and the inner panel only arrange
   * them on screen.
   */
  private CCCheckbox ccCheckboxConvenioST;
  private CCTextFormatado ccTextFormatadoSigla;
  private CCTextNumerico ccTextNumericoIcmsCompra;
  private CCTextNumerico ccTextNumericoIcmsInterno;
  private CCTextNumerico ccTextNumericoIcmsVenda;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JPanel jPanel1;

  /**
   * Creates every widget and sets its caption or name, then builds two nested GroupLayouts: one
   * for the inner "% ICMS" panel and one for this panel, which holds the Sigla row and the inner
   * panel.
   */
  private void initComponents() {

    jLabel1 = new JLabel();
    ccTextFormatadoSigla = new CCTextFormatado();
    jPanel1 = new JPanel();
    jLabel2 = new JLabel();
    ccTextNumericoIcmsCompra = new CCTextNumerico();
    jLabel3 = new JLabel();
    ccTextNumericoIcmsVenda = new CCTextNumerico();
    jLabel4 = new JLabel();
    ccTextNumericoIcmsInterno = new CCTextNumerico();
    ccCheckboxConvenioST = new CCCheckbox();

    jLabel1.setText("Sigla");

    // Sigla gets its edit mask here, while configurar later turns on uppercase input, so the
    // field's behaviour comes from both places.
    ccTextFormatadoSigla.setMascaraEdicao("AA");
    // Each input is named after the Estado property that setModelo and getModelo move through it;
    // nothing in this class reads the names back.
    ccTextFormatadoSigla.setName("Sigla");

    jPanel1.setBorder(BorderFactory.createTitledBorder("% ICMS"));

    jLabel2.setText("Compra");

    // setModelo replaces this initial text through setValue, and configurar installs the mask and
    // bounds only after this text is set.
    ccTextNumericoIcmsCompra.setText("cCTextNumerico1");
    ccTextNumericoIcmsCompra.setName("IcmsCompra");

    jLabel3.setText("Venda");

    ccTextNumericoIcmsVenda.setText("cCTextNumerico1");
    ccTextNumericoIcmsVenda.setName("IcmsVenda");

    jLabel4.setText("Interno");

    ccTextNumericoIcmsInterno.setText("cCTextNumerico1");
    ccTextNumericoIcmsInterno.setName("IcmsInterno");

    ccCheckboxConvenioST.setText("Convênio ST");
    ccCheckboxConvenioST.setName("ConvenioST");

    // The inner panel puts the three label/field pairs on one row, each field fixed at 55 pixels,
    // with the checkbox on its own row below. The trailing container gap can grow to
    // Short.MAX_VALUE, so extra width becomes empty space instead of wider fields.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(jLabel2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoIcmsCompra, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel3)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoIcmsVenda, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel4)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextNumericoIcmsInterno, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
        .addComponent(ccCheckboxConvenioST, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup()
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel2)
        .addComponent(ccTextNumericoIcmsCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel3)
        .addComponent(ccTextNumericoIcmsVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel4)
        .addComponent(ccTextNumericoIcmsInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccCheckboxConvenioST, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // In the outer layout the inner panel's maximum size is Short.MAX_VALUE both ways, so it takes
    // all extra width and height, while the Sigla field stays fixed at 49 pixels beside its label.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(layout.createSequentialGroup()
        .addComponent(jLabel1)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ccTextFormatadoSigla, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap()));

    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel1)
        .addComponent(ccTextFormatadoSigla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap()));

  }

  /**
   * Copies each property into its widget in a fixed order; a null modelo throws
   * NullPointerException at getSigla, before any widget changes.
   */
  public void setModelo(Estado modelo) {
    ccTextFormatadoSigla.setText(modelo.getSigla());
    ccTextNumericoIcmsCompra.setValue(modelo.getICMSCompra());
    ccTextNumericoIcmsVenda.setValue(modelo.getICMSVenda());
    ccTextNumericoIcmsInterno.setValue(modelo.getICMSInterno());
    ccCheckboxConvenioST.setSelected(modelo.isConvenioST());
  }

  /**
   * Each call returns a new Estado. Only these five properties are filled in, and none are copied
   * from the object given to setModelo because that object is not kept, so any other property
   * holds whatever a freshly built Estado has.
   */
  public Estado getModelo() {
    Estado modelo = new Estado();
    modelo.setSigla(ccTextFormatadoSigla.getText());
    modelo.setICMSCompra(ccTextNumericoIcmsCompra.getDecimalValue());
    modelo.setICMSVenda(ccTextNumericoIcmsVenda.getDecimalValue());
    modelo.setICMSInterno(ccTextNumericoIcmsInterno.getDecimalValue());
    modelo.setConvenioST(ccCheckboxConvenioST.isSelected());
    return modelo;
  }

  /**
   * The three ICMS fields share one mask constant and the same bounds of 0 and 99, both with scale
   * 0, so changing MASCARA or a bound here must be repeated for all three to keep them alike.
   */
  private void configurar() {
    final String MASCARA = "##.##";
    this.ccTextFormatadoSigla.setMaiusculas(true);
    this.ccTextNumericoIcmsCompra.setMascaraEdicao(MASCARA);
    this.ccTextNumericoIcmsCompra.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoIcmsCompra.setMaiorValor(BigDecimal.valueOf(99L));
    this.ccTextNumericoIcmsVenda.setMascaraEdicao(MASCARA);
    this.ccTextNumericoIcmsVenda.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoIcmsVenda.setMaiorValor(BigDecimal.valueOf(99L));
    this.ccTextNumericoIcmsInterno.setMascaraEdicao(MASCARA);
    this.ccTextNumericoIcmsInterno.setMenorValor(BigDecimal.ZERO);
    this.ccTextNumericoIcmsInterno.setMaiorValor(BigDecimal.valueOf(99L));
  }
}
