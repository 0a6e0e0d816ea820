/*
 * Asks for a single quantity. The field is laid out beside its label, given a two-decimal mask
 * with change reporting off, and read back as zero when empty.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCTextNumerico;

import java.math.BigDecimal;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Quantity entry panel: one number with two decimals.
 */
public class PanelAlteraQuantidade extends JPanel {

    public PanelAlteraQuantidade() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextNumericoQuantidade = new CCTextNumerico();

        jLabel1.setText("Quantidade");

        // The field is fixed at 100 pixels, and the trailing container gap absorbs any extra
        // width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccTextNumericoQuantidade, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextNumericoQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /** null clears the field. */
    public void setQuantidade(BigDecimal quantidade) {
        ccTextNumericoQuantidade.setValue(quantidade);
    }

    /** Never null: an empty field is zero. */
    public BigDecimal getQuantidade() {
        BigDecimal quantidade = ccTextNumericoQuantidade.getDecimalValue();
        // For example, an emptied field gives BigDecimal.ZERO, while 12.50 comes back just as the
        // field returns it.
        return quantidade == null ? BigDecimal.ZERO : quantidade;
    }

    private void configurar() {
        // Same mask as the order item's quantity: up to six digits with thousands grouping and two
        // decimals.
        ccTextNumericoQuantidade.setMascaraEdicao("###,###.##");
        // Change reporting is off because the panel sits in a dialog, with no data-entry form
        // above it to mark as changed.
        ccTextNumericoQuantidade.setInformarAlteracao(false);
    }

    private CCTextNumerico ccTextNumericoQuantidade;
    private JLabel jLabel1;
}
