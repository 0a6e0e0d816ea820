package br.com.galredex.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Label shown as a link (blue, underlined, hand cursor). A left click fires the action given to
 * {@link #setAcaoForm} with an ActionEvent whose source is the link and whose command is its text.
 */
public class CCLink extends JLabel {

    private ActionListener _acao;

    public CCLink() {
        setForeground(Color.BLUE);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e)) {
                    acionar();
                }
            }
        });
    }

    /**
     * The action a click fires (it replaces the previous one; null removes it).
     */
    public void setAcaoForm(ActionListener acao) {
        _acao = acao;
    }

    private void acionar() {
        if (isEnabled() && _acao != null) {
            _acao.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
        }
    }
}
