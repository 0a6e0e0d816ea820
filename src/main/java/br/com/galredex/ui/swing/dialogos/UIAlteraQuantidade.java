/*
 * Edits a single quantity through PanelAlteraQuantidade, keeping a cached copy that setQuantidade
 * writes and that getQuantidade and verificarOk refresh from the panel. OK is refused only when
 * the typed quantity is negative.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraQuantidade;

import java.math.BigDecimal;

public class UIAlteraQuantidade extends CCDialogoOkCancelar {

    /**
     * Fixed zero that the negative check compares against.
     */
    private final BigDecimal ZERO = new BigDecimal(0);
    private BigDecimal _quantidade = new BigDecimal(0);
    private PanelAlteraQuantidade _panel;

    public UIAlteraQuantidade() {
        incluirComponentes();
        setTitle("Alterar quantidade");
        setLocationRelativeTo(null);
    }

    /**
     * The cached value is overwritten by the next read from the panel, so it never outlives what
     * the user types.
     */
    public void setQuantidade(BigDecimal quant) {
        _quantidade = quant;
        _panel.setQuantidade(_quantidade);
    }

    public BigDecimal getQuantidade() {
        // Also updates the cached value, as verificarOk does.
        _quantidade = _panel.getQuantidade();
        return _quantidade;
    }

    @Override
    protected boolean verificarOk() {
        _quantidade = _panel.getQuantidade();
        boolean ok = true;
        // Only a negative quantity is refused and zero passes. The check uses the value typed.
        if (_quantidade.compareTo(ZERO) < 0) {
            ok = false;
        }
        return ok;
    }

    /**
     * Created before any setter can be called, since every accessor goes through the panel.
     */
    private void incluirComponentes() {
        _panel = new PanelAlteraQuantidade();
        inserirPanelDialogo(_panel);
        pack();
    }
}
