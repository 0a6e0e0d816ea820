/*
 * Swing registration screen for Estado records, built on UICadastro with a single "Geral" tab. The
 * constructor sets the empty model, the RegistroEstado store and the title. exibirDados pushes a
 * loaded record into the name field and the panel. coletarDados reads the form back into the
 * panel's model and then passes it to setModelo.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Estado;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadEstado;

public class UICadastroEstado extends UICadastro {

    private final String NOME_CADASTRO = "Estados";
    private PanelCadEstado _panelGeral = new PanelCadEstado();

    public UICadastroEstado() {
        configurar();
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        // Starts from the panel's own Estado rather than a new one, so whatever the panel keeps on
        // it survives; only the id and name are overwritten below.
        Estado modelo = _panelGeral.getModelo();
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(8);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        Estado modelo = (Estado) getDados();
        setNome(modelo.getNome());
        _panelGeral.setModelo(modelo);
    }

    private void configurar() {
        setModelo(new Estado());
        setRegistro(new RegistroEstado());
        setTitulo(NOME_CADASTRO);
        addPainel("Geral", _panelGeral);
    }

}
