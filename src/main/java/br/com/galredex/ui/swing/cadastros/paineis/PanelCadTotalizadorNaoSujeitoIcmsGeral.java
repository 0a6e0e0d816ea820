package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCTextFormatado;
import br.com.galredex.swing.CCTextNumerico;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * "Geral" tab of the form for ECF totalizers not subject to ICMS: the totalizer's position in the
 * printer ("Posicao") and its description ("Descricao").
 */
public class PanelCadTotalizadorNaoSujeitoIcmsGeral extends JPanel {

    public PanelCadTotalizadorNaoSujeitoIcmsGeral() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextNumericoPosicao = new CCTextNumerico();
        jLabel2 = new JLabel();
        ccTextFormatadoDescricao = new CCTextFormatado();

        jLabel1.setText("Posição");

        ccTextNumericoPosicao.setName("Posicao");

        jLabel2.setText("Descrição");

        ccTextFormatadoDescricao.setName("Descricao");

        // Labels in a trailing column, fields in a leading one: the position keeps a small fixed
        // width and the description stretches with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccTextNumericoPosicao, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccTextFormatadoDescricao, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextNumericoPosicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextFormatadoDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Positions start at 1, so 0 or less (a record that has none) leaves the field empty, and the
     * form then reads null for "Posicao".
     */
    public void setPosicao(int posicao) {
        ccTextNumericoPosicao.setValue(posicao > 0 ? Integer.valueOf(posicao) : null);
    }

    /**
     * null clears the field.
     */
    public void setDescricao(String descricao) {
        ccTextFormatadoDescricao.setText(descricao == null ? "" : descricao);
    }

    private void configurar() {
        // A whole-number mask: the form turns the value into an int, which a scale would break.
        ccTextNumericoPosicao.setMascaraEdicao("##");
        StringBuilder mascara = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            mascara.append("*");
        }
        ccTextFormatadoDescricao.setMascaraEdicao(mascara.toString());
    }

    private CCTextFormatado ccTextFormatadoDescricao;
    private CCTextNumerico ccTextNumericoPosicao;
    private JLabel jLabel1;
    private JLabel jLabel2;
}
