package br.com.galredex.ui.swing.dialogos.paineis;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Question panel of a confirmation dialog: an icon and the question; the dialog's OK and Cancel
 * are the answer.
 */
public class PanelDecisao extends JPanel {

    public PanelDecisao() {
        initComponents();
    }

    private void initComponents() {

        jLabelMensagem = new JLabel();

        jLabelMensagem.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        jLabelMensagem.setIconTextGap(12);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelMensagem, 260, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelMensagem)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Shows the question. The dialog is packed before its message is known, so a dialog that
     * already holds this panel is packed again to fit the text.
     */
    public void setMensagem(String texto) {
        jLabelMensagem.setText(texto == null ? "" : texto);
        Window janela = SwingUtilities.getWindowAncestor(this);
        if (janela != null) {
            janela.pack();
        }
    }

    private JLabel jLabelMensagem;
}
