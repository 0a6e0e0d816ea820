/*
 * Builds a Swing form panel with a Código CST field and eight independent check boxes, among them
 * Substituição, Isento and Diferido. initComponents creates and labels the components and arranges
 * them in a GroupLayout. The public setters then push values into those components one at a time.
 * No listeners are attached and no ButtonGroup is used, so any combination of boxes can be checked
 * at once and setting one never affects another. Values flow only inward, through the setters.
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

/**
 * Extends JPanel. Its only construction step is initComponents, so nothing else has to run before
 * the setters are used.
 */
public class PanelCadTributacoesIcmsGeral extends JPanel {
    /**
     * Eight check boxes, each driven by its own setter below; none of them reacts to another.
     */
    private CCCheckbox ccCheckboxBaseReduzida;
    private CCCheckbox ccCheckboxDiferido;
    private CCCheckbox ccCheckboxIsento;
    private CCCheckbox ccCheckboxNaoTributado;
    private CCCheckbox ccCheckboxOutras;
    private CCCheckbox ccCheckboxST;
    private CCCheckbox ccCheckboxSTCobAnterior;
    private CCCheckbox ccCheckboxSuspensao;
    private CCTextFormatado ccTextFormatadoCodigo;
    /**
     * The Código CST caption, which shares a baseline with the code field in the vertical layout.
     */
    private JLabel jLabel1;

    /** Creates new form PanelCadTributacoesIcmsGeral */
    public PanelCadTributacoesIcmsGeral() {
        // The code field's edit mask is set inside initComponents, so the panel is complete once
        // this call returns.
        initComponents();
    }

    /**
     * Creates the code field and the eight check boxes, then builds the layout. Each check box
     * gets a component name equal to the suffix of its setter: Substituicao, SubsAnterior,
     * Reducao, Isento, NaoTributado, Suspensao, Diferimento and Outras. This holds even where the
     * visible text differs, as with Base reduzida or Diferido, so renaming a setter and renaming
     * its component are two separate edits.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        ccTextFormatadoCodigo = new CCTextFormatado();
        ccCheckboxST = new CCCheckbox();
        ccCheckboxSTCobAnterior = new CCCheckbox();
        ccCheckboxBaseReduzida = new CCCheckbox();
        ccCheckboxIsento = new CCCheckbox();
        ccCheckboxNaoTributado = new CCCheckbox();
        ccCheckboxSuspensao = new CCCheckbox();
        ccCheckboxOutras = new CCCheckbox();
        ccCheckboxDiferido = new CCCheckbox();
        jLabel1.setText("Código CST");
        // The edit mask has two positions, and the horizontal layout fixes this field at a width
        // of 31.
        ccTextFormatadoCodigo.setMascaraEdicao("99");
        ccTextFormatadoCodigo.setName("Codigo");
        // An empty border and a zero margin remove the padding around the check box; the same
        // three calls repeat for every box below.
        ccCheckboxST.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxST.setText("Substituição");
        ccCheckboxST.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxST.setName("Substituicao");
        ccCheckboxSTCobAnterior
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxSTCobAnterior.setText("ST cobrado anteriormente");
        ccCheckboxSTCobAnterior.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxSTCobAnterior.setName("SubsAnterior");
        ccCheckboxBaseReduzida
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxBaseReduzida.setText("Base reduzida");
        ccCheckboxBaseReduzida.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxBaseReduzida.setName("Reducao");
        ccCheckboxIsento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxIsento.setText("Isento");
        ccCheckboxIsento.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxIsento.setName("Isento");
        ccCheckboxNaoTributado
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxNaoTributado.setText("Não Tributado");
        ccCheckboxNaoTributado.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxNaoTributado.setName("NaoTributado");
        ccCheckboxSuspensao
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxSuspensao.setText("Suspensão");
        ccCheckboxSuspensao.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxSuspensao.setName("Suspensao");
        ccCheckboxOutras.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxOutras.setText("Outras");
        ccCheckboxOutras.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxOutras.setName("Outras");
        ccCheckboxDiferido
                .setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ccCheckboxDiferido.setText("Diferido");
        ccCheckboxDiferido.setMargin(new Insets(0, 0, 0, 0));
        ccCheckboxDiferido.setName("Diferimento");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: one column holds the label-and-code row, Base reduzida and Outras,
        // all at the leading edge. In between sits a row split into a left column (Substituição,
        // Isento, Suspensão) and a right column (Diferido, Não Tributado, ST cobrado
        // anteriormente). The gap between the two columns is at least 43 and can grow up to
        // Short.MAX_VALUE, so it can take extra panel width and push the right column away from
        // the left one.
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                layout
                                                        .createSequentialGroup()
                                                        .addComponent(jLabel1)
                                                        .addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(
                                                                ccTextFormatadoCodigo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                31,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addComponent(ccCheckboxBaseReduzida,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(
                                                layout
                                                        .createSequentialGroup()
                                                        .addGroup(
                                                                layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                        .addComponent(
                                                                                ccCheckboxST,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(
                                                                                ccCheckboxIsento,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(
                                                                                ccCheckboxSuspensao,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.RELATED,
                                                                43,
                                                                Short.MAX_VALUE)
                                                        .addGroup(
                                                                layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                        .addComponent(
                                                                                ccCheckboxDiferido,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(
                                                                                ccCheckboxNaoTributado,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(
                                                                                ccCheckboxSTCobAnterior,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(ccCheckboxOutras,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
        // Vertical layout, top to bottom: the code row, Substituição beside ST cobrado
        // anteriormente, Base reduzida alone, Isento beside Não Tributado, Suspensão beside
        // Diferido, and Outras alone. Paired boxes share a baseline. A box moved to another row
        // here must also move to the matching column in the horizontal group, or two boxes can
        // land in the same spot. The closing gap can grow to Short.MAX_VALUE, so extra height
        // collects below Outras instead of spreading the rows.
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(
                                                ccTextFormatadoCodigo,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(ccCheckboxST,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(
                                                ccCheckboxSTCobAnterior,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccCheckboxBaseReduzida,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(ccCheckboxIsento,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(
                                                ccCheckboxNaoTributado,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(ccCheckboxSuspensao,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ccCheckboxDiferido,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccCheckboxOutras,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * A null argument is ignored, so the field keeps whatever text it already had; any other value
     * is passed to setText unchanged.
     */
    public void setCodigo(String campo) {
        if (campo != null) {
            ccTextFormatadoCodigo.setText(campo);
        }
    }

    /**
     * true checks and false clears Substituição. With no listeners attached, this changes nothing
     * else on the panel.
     */
    public void setSubstituicao(boolean campo) {
        ccCheckboxST.setSelected(campo);
    }

    /**
     * Sets ST cobrado anteriormente, which shares the second row with Substituição but does not
     * depend on it.
     */
    public void setSubsAnterior(boolean campo) {
        ccCheckboxSTCobAnterior.setSelected(campo);
    }

    /**
     * Sets Base reduzida, the box whose component name is Reducao and which sits alone on its row.
     */
    public void setReducao(boolean campo) {
        ccCheckboxBaseReduzida.setSelected(campo);
    }

    /**
     * Sets Isento. Nothing stops Não Tributado or any other box from being checked at the same
     * time.
     */
    public void setIsento(boolean campo) {
        ccCheckboxIsento.setSelected(campo);
    }

    /**
     * Sets Não Tributado, whose component name is NaoTributado; it is the right-hand box on the
     * Isento row.
     */
    public void setNaoTributado(boolean campo) {
        ccCheckboxNaoTributado.setSelected(campo);
    }

    /**
     * Sets Suspensão, the lower left box that shares its row with Diferido.
     */
    public void setSuspensao(boolean campo) {
        ccCheckboxSuspensao.setSelected(campo);
    }

    /**
     * Sets the box labelled Diferido, although both the setter and the component name say
     * Diferimento.
     */
    public void setDiferimento(boolean campo) {
        ccCheckboxDiferido.setSelected(campo);
    }

    /**
     * Sets Outras, the last box, which sits alone on the bottom row above the growing bottom gap.
     */
    public void setOutras(boolean campo) {
        ccCheckboxOutras.setSelected(campo);
    }

}
