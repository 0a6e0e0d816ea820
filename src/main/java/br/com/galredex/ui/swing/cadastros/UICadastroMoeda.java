/*
 * Swing registration screen for currencies: the base form handles id and name, and a "Geral" panel
 * adds the symbol (Sigla). configurar creates the panel before registering it. exibirDados shows a
 * loaded Moeda's name and symbol, and coletarDados builds a new Moeda from the Id, Nome and Sigla
 * form values.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroMoeda;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Moeda;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadMoedaGeral;

public class UICadastroMoeda extends UICadastro {

    private final String NOME_CADASTRO = "Moedas";
    private PanelCadMoedaGeral _panel;
    
    public UICadastroMoeda(){
        configurar();
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        Moeda modelo = new Moeda();
        // Id arrives as text and is converted to a long by ConversorTipos; Sigla is taken as the
        // string form of its field value.
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        modelo.setSigla(getValor("Sigla").toString());
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(22);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        Moeda modelo = (Moeda) getDados();
        setNome(modelo.getNome());
        _panel.setSigla(modelo.getSigla());
    }

    private void configurar() {
        _panel = new PanelCadMoedaGeral();
        setModelo(new Moeda());
        setRegistro(new RegistroMoeda());
        setTitulo(NOME_CADASTRO);
        addPainel("Geral", _panel);
    }
}
