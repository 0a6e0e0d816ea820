/*
 * Edits an address in an internal frame that builds its own OK and Cancel buttons. OK builds an
 * Endereco from the panel, resolving district, city and state ids through the Registro lookups,
 * and validates it. On success it writes the address back into the origin panel at the stored
 * index and closes. Cancel closes without writing. setOrigem and setEndereco must be called before
 * OK, because verificarOk uses both.
 */
package br.com.galredex.ui.swing.dialogos;

import br.com.galredex.controles.RegistroBairro;
import br.com.galredex.controles.RegistroCidade;
import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.modelos.CEP;
import br.com.galredex.modelos.Endereco;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.PanelOkCancelar;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroEndereco;
import br.com.galredex.ui.swing.dialogos.paineis.PanelEndereco;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class UIEndereco extends CCInternalFrame {

    PanelEndereco _panel;
    /**
     * Becomes true only after a successful OK, so it stays false after a cancel or a close by
     * other means.
     */
    boolean _ok = false;
    /**
     * Stays -1 until setEndereco runs, and is handed unchanged to alterarEndereco on OK.
     */
    int _indiceEndereco = -1;
    /**
     * A null origin throws NullPointerException at alterarEndereco once validation passes.
     */
    PanelCadTerceiroEndereco _origem;

    public UIEndereco() {
        configurar();
        setTitle("Endereço");
    }

    public void setOrigem(PanelCadTerceiroEndereco origem) {
        _origem = origem;
    }

    /**
     * Bairro and estado must be non-null. A null cidade is skipped, leaving the panel's city
     * selection as it was. The raw CEP goes through a CEP object to get its formatted text for
     * display.
     */
    public void setEndereco(int pos, Endereco endereco) {
        _indiceEndereco = pos;
        _panel.setTipo(endereco.getTipo());
        _panel.setLogradouro(endereco.getLogradouro());
        _panel.setNumero(endereco.getNumero());
        _panel.setComplemento(endereco.getComplemento());
        CEP cep = new CEP();
        cep.setDocumento(endereco.getCEP());
        _panel.setCEP(cep.getDocumentoFormatado());
        _panel.setBairro(endereco.getBairro().getId());
        if (endereco.getCidade() != null) {
            _panel.setCidade(endereco.getCidade().getId());
        }
        _panel.setEstado(endereco.getEstado().getId());
    }

    /**
     * Runs the three lookups again on every call, and does not validate or notify the origin.
     */
    public Endereco getEndereco() {
        return construirEndereco();
    }

    public void visualizar() {
        GerenciadorAcoesDesktop.exibir(this);
    }

    public boolean isOk() {
        return _ok;
    }

    /**
     * Has a side effect: when the address is valid, it also pushes it to the origin. So each
     * passing call writes to the origin once.
     */
    protected boolean verificarOk() {
        Endereco endereco = construirEndereco();
        boolean ok = endereco.getDadosConsistentes();
        if (!ok) {
            GerenciadorAcoesDesktop.exibirAviso(endereco.getDescricaoErro());
        } else {
            _origem.alterarEndereco(_indiceEndereco, endereco);
        }
        return ok;
    }

    /**
     * Each call creates new Registro instances and looks up district, city and state by the ids
     * selected in the panel. The CEP is stored exactly as the panel returns it.
     */
    private Endereco construirEndereco() {
        RegistroBairro regBairro = new RegistroBairro();
        RegistroCidade regCidade = new RegistroCidade();
        RegistroEstado regUf = new RegistroEstado();
        Endereco endereco = new Endereco();
        endereco.setTipo(_panel.getTipo());
        endereco.setLogradouro(_panel.getLogradouro());
        endereco.setNumero(_panel.getNumero());
        endereco.setComplemento(_panel.getComplemento());
        endereco.setBairro(regBairro.getDados(_panel.getBairro()));
        endereco.setCidade(regCidade.getDados(_panel.getCidade()));
        endereco.setUF(regUf.getDados(_panel.getEstado()));
        endereco.setCEP(_panel.getCEP());
        return endereco;
    }

    //são implementados aqui os métodos para confirmar e cancelar
    public void sair() {
        if (verificarOk()) {
            _ok = true;
            fechar();
        }
    }

    //COMANDO CANCELAR
    protected void cancelar() {
        fechar();
    }

    private void configurar() {
        _panel = new PanelEndereco();
        add(_panel);
        // Placing the OK and Cancel panel at EAST keeps the buttons right-aligned inside the
        // bottom strip.
        JPanel panelBotoes = new JPanel(new BorderLayout());
        PanelOkCancelar panelOkCancelar = new PanelOkCancelar();
        panelBotoes.add(panelOkCancelar, BorderLayout.EAST);
        add(panelBotoes, BorderLayout.SOUTH);

        // Cancel skips verificarOk, so the origin is left untouched and _ok stays false.
        panelOkCancelar.botaoCancelar().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evento) {
                cancelar();
            }
        });

        panelOkCancelar.botaoOk().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evento) {
                sair();
            }
        });
        pack();
    }
}
