/*
 * Collects a quote date and buy and sell values in one panel used inside a dialog. initComponents
 * lays out three labelled rows, and configurar then gives both value fields the same mask and
 * turns off their change reporting. Callers fill the fields with the setters and read them back
 * with the getters, which pass values to and from the fields with no checks or conversion of their
 * own.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCDataField;
import br.com.galredex.swing.CCTextNumerico;

import java.math.BigDecimal;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Currency quote entry panel: the date and the buy and sell values, with four decimals as the
 * quote list shows them. Every getter returns null for an empty field.
 */
public class PanelAlteraCotacao extends JPanel {

    public PanelAlteraCotacao() {
        // initComponents must run first, since configurar works on the fields it creates.
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccDataFieldData = new CCDataField();
        jLabel2 = new JLabel();
        ccTextNumericoCompra = new CCTextNumerico();
        jLabel3 = new JLabel();
        ccTextNumericoVenda = new CCTextNumerico();

        jLabel1.setText("Data");

        jLabel2.setText("Compra");

        jLabel3.setText("Venda");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels share a right-aligned column and the fields share a left-aligned one fixed at 100
        // pixels. The trailing container gap absorbs any extra width, so the fields never stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccDataFieldData, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextNumericoCompra, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextNumericoVenda, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label sits on its field's baseline, and the last gap takes any extra height so the
        // rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccDataFieldData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextNumericoCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ccTextNumericoVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /** null clears the field. */
    public void setData(Date data) {
        ccDataFieldData.setDate(data);
    }

    public Date getData() {
        return ccDataFieldData.getDate();
    }

    public void setValorCompra(BigDecimal valor) {
        // The value goes to the field unchanged; the mask set in configurar governs how it is
        // shown and edited.
        ccTextNumericoCompra.setValue(valor);
    }

    public BigDecimal getValorCompra() {
        return ccTextNumericoCompra.getDecimalValue();
    }

    public void setValorVenda(BigDecimal valor) {
        ccTextNumericoVenda.setValue(valor);
    }

    public BigDecimal getValorVenda() {
        return ccTextNumericoVenda.getDecimalValue();
    }

    private void configurar() {
        // Up to three digits before the point and four after, so a quote such as 5.4321 fits in
        // full.
        final String MASCARA = "###.####";
        ccTextNumericoCompra.setMascaraEdicao(MASCARA);
        ccTextNumericoVenda.setMascaraEdicao(MASCARA);

        // A dialog has no IPanelEntradaDados to flag.
        ccTextNumericoCompra.setInformarAlteracao(false);
        ccTextNumericoVenda.setInformarAlteracao(false);
    }

    private CCDataField ccDataFieldData;
    private CCTextNumerico ccTextNumericoCompra;
    private CCTextNumerico ccTextNumericoVenda;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
}
