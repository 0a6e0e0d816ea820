/*
 * Shows a fixed warning about the Redução Z, with the look and feel's warning icon. It has no
 * setters or getters, so a dialog only displays it.
 */
package br.com.galredex.ui.swing.dialogos.paineis;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Message-only panel of the Redução Z dialog: it explains what the Redução Z does before the user
 * confirms it. Nothing is read from it.
 */
public class PanelReducaoZ extends JPanel {

    public PanelReducaoZ() {
        initComponents();
    }

    private void initComponents() {

        jLabelMensagem = new JLabel();

        jLabelMensagem.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        jLabelMensagem.setIconTextGap(12);
        // The html wrapper lets the <br> tags break the text into three lines; plain JLabel text
        // would show it all on a single line.
        jLabelMensagem.setText("<html>A Redução Z encerra o movimento fiscal do dia na impressora.<br>"
                + "Só pode ser emitida uma vez por dia, sem cupom aberto, e depois dela<br>"
                + "a impressora não aceita novas vendas até o dia seguinte.</html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label keeps its preferred width, and the trailing gap absorbs any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelMensagem)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelMensagem)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private JLabel jLabelMensagem;
}
