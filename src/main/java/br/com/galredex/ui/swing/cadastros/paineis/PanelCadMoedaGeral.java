package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCTextFormatado;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * "Geral" tab of the currency form: the sigla (R$, US$, EUR...), read by the form as "Sigla".
 */
public class PanelCadMoedaGeral extends JPanel {

    public PanelCadMoedaGeral() {
        initComponents();
        configurar();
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

    private void configurar() {
        // Up to five characters of any kind, since siglas such as R$ and US$ carry a symbol.
        ccTextFormatadoSigla.setMascaraEdicao("*****");
        ccTextFormatadoSigla.setMaiusculas(true);
    }

    private CCTextFormatado ccTextFormatadoSigla;
    private JLabel jLabel1;
}
