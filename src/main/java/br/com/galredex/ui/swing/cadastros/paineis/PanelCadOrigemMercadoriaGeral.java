/*
 * Builds a small Swing form for a goods-origin record: a masked CST code field and two checkboxes,
 * stacked in one left-aligned column. The constructor only lays out the components. The three
 * setters push values into them, and the panel keeps no state of its own.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCCheckbox;
import br.com.galredex.swing.CCTextFormatado;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelCadOrigemMercadoriaGeral extends JPanel {

    public PanelCadOrigemMercadoriaGeral() {
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoCodigo = new CCTextFormatado();
        ccCheckboxEstrangeiro = new CCCheckbox();
        ccCheckboxMercadoInterno = new CCCheckbox();

        jLabel1.setText("Código CST");

        // The code field gets the edit mask "9", and the layout below fixes its width at 31
        // pixels, so it has room for only a very short code.
        ccTextFormatadoCodigo.setMascaraEdicao("9");
        ccTextFormatadoCodigo.setName("Codigo");

        // An empty border and zero margin remove the padding around each checkbox, so it takes
        // only the space of its box and text.
        ccCheckboxEstrangeiro.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxEstrangeiro.setText("Mercadoria estrangeira");
        ccCheckboxEstrangeiro.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxEstrangeiro.setName("Estrangeiro");

        ccCheckboxMercadoInterno.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxMercadoInterno.setText("Adquirida no mercado interno");
        ccCheckboxMercadoInterno.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxMercadoInterno.setName("MercadoInterno");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccTextFormatadoCodigo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ccCheckboxEstrangeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxMercadoInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the label and the code field share a baseline row, followed by the two
        // checkboxes. The final gap can grow, so extra height is left below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxEstrangeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxMercadoInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * A null code leaves the field unchanged rather than clearing it, so a record without a code
     * keeps showing whatever code was there before.
     */
    public void setCodigo(String codigo) {
        if(codigo != null)
            ccTextFormatadoCodigo.setText(codigo);
    }

    /**
     * This setter and setMercadoInterno each set only one checkbox. The two boxes are independent,
     * so both can be selected at once.
     */
    public void setEstrangeiro(boolean indicador) {
        ccCheckboxEstrangeiro.setSelected(indicador);
    }

    public void setMercadoInterno(boolean indicador) {
        ccCheckboxMercadoInterno.setSelected(indicador);
    }

    private CCCheckbox ccCheckboxEstrangeiro;
    private CCCheckbox ccCheckboxMercadoInterno;
    private CCTextFormatado ccTextFormatadoCodigo;
    private JLabel jLabel1;
}
