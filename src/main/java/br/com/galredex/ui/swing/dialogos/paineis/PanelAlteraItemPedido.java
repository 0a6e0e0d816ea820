/*
 * Edits one order item inside a dialog. initComponents builds five labelled rows, configurar sets
 * each field's mask and turns off change reporting, and the caller moves values in through the
 * setters and out through the getters. The price has a setter but no getter, so what it shows is
 * never read back from this panel. Quantity, discount and delivery time all pass through
 * valorOuZero, so an empty field reads as zero rather than null. Delivery time is cleared for any
 * value below 1, so 0 and negative days both come back as 0.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.CCTextNumerico;

import java.math.BigDecimal;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Order item panel: quantity, unit price (shown only: the price comes from the price list),
 * discount value, delivery time in days and a note.
 */
public class PanelAlteraItemPedido extends JPanel {

    public PanelAlteraItemPedido() {
        initComponents();
        // configurar needs the fields that initComponents creates, so the order matters.
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextNumericoQuantidade = new CCTextNumerico();
        jLabel2 = new JLabel();
        ccTextNumericoPreco = new CCTextNumerico();
        jLabel3 = new JLabel();
        ccTextNumericoDesconto = new CCTextNumerico();
        jLabel4 = new JLabel();
        ccTextNumericoEntrega = new CCTextNumerico();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        ccTextFormatadoObs = new CCTextFormatado();

        jLabel1.setText("Quantidade");

        jLabel2.setText("Preço");

        // The price is display-only: neither editable nor focusable.
        ccTextNumericoPreco.setEditable(false);
        ccTextNumericoPreco.setFocusable(false);

        jLabel3.setText("Desconto");

        jLabel4.setText("Entrega");

        jLabel5.setText("dias");

        jLabel6.setText("Obs.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The delivery field (50 pixels) and its "dias" label form a nested row inside the field
        // column. Obs. starts at 300 pixels and is the only field that grows with the panel, since
        // the right container gap is fixed.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccTextNumericoQuantidade, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextNumericoPreco, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextNumericoDesconto, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ccTextNumericoEntrega, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5))
                    .addComponent(ccTextFormatadoObs, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The "dias" label joins the delivery row's baseline group, so it lines up with the field
        // instead of taking a row of its own.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextNumericoQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextNumericoPreco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ccTextNumericoDesconto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(ccTextNumericoEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(ccTextFormatadoObs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /** null clears the field. */
    public void setQuantidade(BigDecimal quantidade) {
        ccTextNumericoQuantidade.setValue(quantidade);
    }

    /** Never null: an empty field is zero. */
    public BigDecimal getQuantidade() {
        return valorOuZero(ccTextNumericoQuantidade.getDecimalValue());
    }

    public void setPreco(BigDecimal preco) {
        // Display only: the value reaches the field, but no getter reads it back.
        ccTextNumericoPreco.setValue(preco);
    }

    public void setValorDesconto(BigDecimal valor) {
        ccTextNumericoDesconto.setValue(valor);
    }

    /** Never null: an empty field means no discount. */
    public BigDecimal getValorDesconto() {
        return valorOuZero(ccTextNumericoDesconto.getDecimalValue());
    }

    /** Delivery time in days; 0 or less leaves the field empty. */
    public void setEntrega(int dias) {
        // Passes an Integer where the other setters pass a BigDecimal. For example, setEntrega(0)
        // or setEntrega(-3) empties the field, and getEntrega then returns 0.
        ccTextNumericoEntrega.setValue(dias > 0 ? Integer.valueOf(dias) : null);
    }

    /** Delivery time in days; an empty field is 0. */
    public int getEntrega() {
        // intValue drops any fraction. With the three-digit whole mask set in configurar, a field
        // holding 15 gives 15 and an empty one gives 0.
        return valorOuZero(ccTextNumericoEntrega.getDecimalValue()).intValue();
    }

    public void setObs(String texto) {
        ccTextFormatadoObs.setText(texto == null ? "" : texto);
    }

    public String getObs() {
        return ccTextFormatadoObs.getText();
    }

    /**
     * Shared by the three numeric getters; when the field holds a value, its own BigDecimal is
     * returned untouched.
     */
    private BigDecimal valorOuZero(BigDecimal valor) {
        return valor == null ? BigDecimal.ZERO : valor;
    }

    private void configurar() {
        // Quantity, price and discount share one mask: up to six digits with thousands grouping
        // and two decimals, e.g. 1,234.56.
        final String MASCARA_VALOR = "###,###.##";
        ccTextNumericoQuantidade.setMascaraEdicao(MASCARA_VALOR);
        ccTextNumericoPreco.setMascaraEdicao(MASCARA_VALOR);
        ccTextNumericoDesconto.setMascaraEdicao(MASCARA_VALOR);
        // Whole days only, up to three digits.
        ccTextNumericoEntrega.setMascaraEdicao("###");
        // Up to 100 characters of any kind.
        ccTextFormatadoObs.setMascaraEdicao("*".repeat(100));

        // A dialog has no IPanelEntradaDados to flag.
        ccTextNumericoQuantidade.setInformarAlteracao(false);
        ccTextNumericoPreco.setInformarAlteracao(false);
        ccTextNumericoDesconto.setInformarAlteracao(false);
        ccTextNumericoEntrega.setInformarAlteracao(false);
        ccTextFormatadoObs.setInformarAlteracao(false);
    }

    private CCTextFormatado ccTextFormatadoObs;
    private CCTextNumerico ccTextNumericoDesconto;
    private CCTextNumerico ccTextNumericoEntrega;
    private CCTextNumerico ccTextNumericoPreco;
    private CCTextNumerico ccTextNumericoQuantidade;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
}
