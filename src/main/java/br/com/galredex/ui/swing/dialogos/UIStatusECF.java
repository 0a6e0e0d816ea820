package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.impressorafiscal.ImpressoraFiscal;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.ui.swing.dialogos.paineis.PanelStatusECF;

/**
 * Internal frame that shows the fiscal printer's status and offers Leitura X, Redução Z and
 * coupon cancellation through a PanelStatusECF. Opened from the "ECF" menu with
 * GerenciadorAcoesDesktop.exibir(new UIStatusECF()).
 */
public class UIStatusECF extends CCInternalFrame {

    /**
     * The printer attached to this machine. One instance serves every window opened while the
     * program runs, so a Redução Z emitted in one window is still known when the window is opened
     * again.
     */
    private static final ImpressoraFiscal IMPRESSORA = new ImpressoraFiscal();

    public UIStatusECF() {
        configurar();
        setTitle("Status ECF");
    }

    private void configurar() {
        PanelStatusECF panel = new PanelStatusECF();
        panel.setImpressoraFiscal(IMPRESSORA);
        add(panel);
        pack();
    }
}
