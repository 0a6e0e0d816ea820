/*
 * Edits an order item through PanelAlteraItemPedido: quantity, discount, delivery days, price and
 * notes. Quantity, delivery and notes are also cached in fields, which each getter refreshes from
 * the panel. Discount and price go straight to the panel. verificarOk refuses only a negative
 * quantity.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.swing.CCDialogoOkCancelar;
import br.com.galredex.ui.swing.dialogos.paineis.PanelAlteraItemPedido;

import java.math.BigDecimal;

public class UIAlteraItemPedido extends CCDialogoOkCancelar {

    /**
     * Reference value for the sign check in verificarOk.
     */
    private final BigDecimal ZERO = new BigDecimal(0);
    private BigDecimal _quantidade = new BigDecimal(0);
    /**
     * Delivery time in days; it holds only the last value set or read and is never consulted by
     * validation.
     */
    private int _entrega = 0;
    private String _obs = null;
    private PanelAlteraItemPedido _panel;

    public UIAlteraItemPedido() {
        incluirComponentes();
        setTitle("Alterar item");
        setLocationRelativeTo(null);
    }

    /**
     * A null text is ignored, so the default title "Alterar item" stays.
     */
    public void setTitulo(String texto) {
        if (texto != null) {
            setTitle(texto);
        }
    }

    public void setQuantidade(BigDecimal quant) {
        _quantidade = quant;
        _panel.setQuantidade(_quantidade);
    }

    public BigDecimal getQuantidade() {
        // Refreshes the cached quantity from the panel, as verificarOk does.
        _quantidade = _panel.getQuantidade();
        return _quantidade;
    }

    /**
     * Not cached, unlike quantity, so each call reads the panel's current value.
     */
    public BigDecimal getValorDesconto() {
        return _panel.getValorDesconto();
    }

    public void setValorDesconto(BigDecimal valor) {
        _panel.setValorDesconto(valor);
    }

    public void setEntrega(int dias) {
        _entrega = dias;
        _panel.setEntrega(dias);
    }

    public int getEntrega() {
        _entrega = _panel.getEntrega();
        return _entrega;
    }

    /**
     * There is no matching getter here, so the price is shown but never read back through this
     * dialog.
     */
    public void setPreco(BigDecimal valor) {
        _panel.setPreco(valor);
    }

    public void setObs(String texto) {
        _obs = texto;
        _panel.setObs(_obs);
    }

    public String getObs() {
        _obs = _panel.getObs();
        return _obs;
    }

    @Override
    protected boolean verificarOk() {
        _quantidade = _panel.getQuantidade();
        boolean ok = true;
        // Only a negative typed quantity blocks OK, and zero is accepted. compareTo ignores
        // scale, so 0.00 counts as zero.
        if (_quantidade.compareTo(ZERO) < 0) {
            ok = false;
        }
        return ok;
    }

    /**
     * Builds the panel before the constructor's title and positioning calls, so the setters can
     * use it right away.
     */
    private void incluirComponentes() {
        _panel = new PanelAlteraItemPedido();
        inserirPanelDialogo(_panel);
        pack();
    }
}
