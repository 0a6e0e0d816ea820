/*
 * Edits a phone as four values: a type chosen in a combo, plus three digit-masked fields for area,
 * number and extension. setTipo and getTipo map the type code straight to the combo's item index,
 * and a code that falls outside the items becomes 0. The text fields are exchanged as strings,
 * with null shown as empty. The constructor lays out the fields, then sets their masks and turns
 * off change notification.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import br.com.galredex.swing.CCComboBox;
import br.com.galredex.swing.CCTextFormatado;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Phone entry panel: type, area code, number and extension. The type is exchanged as its code:
 * 0 none, 1 Fixo, 2 Fax, 3 Celular, 4 Dados, the codes the third-party phone list shows.
 */
public class PanelTelefone extends JPanel {

    /**
     * configurar masks fields that initComponents creates, so it must run second.
     */
    public PanelTelefone() {
        initComponents();
        configurar();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccComboBoxTipo = new CCComboBox();
        jLabel2 = new JLabel();
        ccTextFormatadoArea = new CCTextFormatado();
        jLabel3 = new JLabel();
        ccTextFormatadoNumero = new CCTextFormatado();
        jLabel4 = new JLabel();
        ccTextFormatadoRamal = new CCTextFormatado();

        jLabel1.setText("Tipo");

        // The item's position is the type code, so the blank item must stay first and the order
        // must not change.
        ccComboBoxTipo.setModel(new DefaultComboBoxModel<>(new String[] {"", "Fixo", "Fax", "Celular", "Dados"}));

        jLabel2.setText("Área");

        jLabel3.setText("Número");

        jLabel4.setText("Ramal");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Only Tipo, Área and Ramal sit in the right-aligned label column; the Número label sits
        // inline between the area and number fields on the same row. All four inputs keep fixed
        // widths (combo 120, area 40, number 110, extension 60) and never stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccComboBoxTipo, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ccTextFormatadoArea, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccTextFormatadoNumero, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ccTextFormatadoRamal, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // There are three baseline rows: type, then area with number, then extension.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccComboBoxTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextFormatadoArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(ccTextFormatadoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(ccTextFormatadoRamal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * A code outside 0 to 4 selects the blank item, as 0 does.
     */
    public void setTipo(int tipo) {
        // The check uses the item count, 5, so a code of 7 or -1 selects index 0 instead of an
        // index the combo does not have.
        ccComboBoxTipo.setSelectedIndex(tipo >= 0 && tipo < ccComboBoxTipo.getItemCount() ? tipo : 0);
    }

    /** Returns 0 to 4; 0 when the blank item (or nothing) is selected. */
    public int getTipo() {
        // getSelectedIndex gives -1 when nothing is selected, and Math.max lifts that to 0, so
        // callers never see a negative code.
        return Math.max(ccComboBoxTipo.getSelectedIndex(), 0);
    }

    public void setArea(String area) {
        // Null becomes "", as in the other setters, so the field is cleared rather than handed
        // null.
        ccTextFormatadoArea.setText(area == null ? "" : area);
    }

    public String getArea() {
        // There is no trim or numeric conversion: the area comes back as text, so the leading zero
        // in "011" is kept.
        return ccTextFormatadoArea.getText();
    }

    public void setNumero(String numero) {
        ccTextFormatadoNumero.setText(numero == null ? "" : numero);
    }

    public String getNumero() {
        return ccTextFormatadoNumero.getText();
    }

    public void setRamal(String ramal) {
        ccTextFormatadoRamal.setText(ramal == null ? "" : ramal);
    }

    public String getRamal() {
        return ccTextFormatadoRamal.getText();
    }

    private void configurar() {
        // Digits only: up to 3 for the area (11 or 011), 9 for the number (mobile numbers have 9)
        // and 5 for the extension.
        ccTextFormatadoArea.setMascaraEdicao("###");
        ccTextFormatadoNumero.setMascaraEdicao("#########");
        ccTextFormatadoRamal.setMascaraEdicao("#####");

        // A dialog has no IPanelEntradaDados to flag.
        ccTextFormatadoArea.setInformarAlteracao(false);
        ccTextFormatadoNumero.setInformarAlteracao(false);
        ccTextFormatadoRamal.setInformarAlteracao(false);
    }

    /**
     * Its selected index is the type code that setTipo and getTipo exchange.
     */
    private CCComboBox ccComboBoxTipo;
    private CCTextFormatado ccTextFormatadoArea;
    private CCTextFormatado ccTextFormatadoNumero;
    private CCTextFormatado ccTextFormatadoRamal;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
}
