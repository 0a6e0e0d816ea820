package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * "Geral" tab of the forms whose only field besides the name is the sigla, read by the form as
 * "Sigla" and kept in upper case.
 */
public class PanelCadSiglaGeral extends JPanel {

    /** The mask gives the sigla's length and the characters it takes. */
    public PanelCadSiglaGeral(String mascara) {
        initComponents();
        ccTextFormatadoSigla.setMascaraEdicao(mascara);
        ccTextFormatadoSigla.setMaiusculas(true);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoSigla = new CCTextFormatado();

        jLabel1.setText("Sigla");

        ccTextFormatadoSigla.setName("Sigla");

        // The label and the field share a baseline at the top left; the container gaps take any
        // extra space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccTextFormatadoSigla, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoSigla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * null clears the field, so the form never reads a stale sigla.
     */
    public void setSigla(String sigla) {
        ccTextFormatadoSigla.setText(sigla == null ? "" : sigla);
    }

    private CCTextFormatado ccTextFormatadoSigla;
    private JLabel jLabel1;
}
