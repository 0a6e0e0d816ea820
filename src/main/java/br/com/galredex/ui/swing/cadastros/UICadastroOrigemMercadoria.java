/*
 * Swing registration screen for goods origins: a code plus two yes/no flags, foreign and domestic
 * market, shown on a single "Geral" panel. exibirDados copies a loaded OrigemMercadoria into the
 * panel, and coletarDados builds a new one from the form values.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroOrigemMercadoria;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.OrigemMercadoria;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadOrigemMercadoriaGeral;

public class UICadastroOrigemMercadoria extends UICadastro {

    private final String NOME_CADASTRO = "Origens da Mercadoria";
    private PanelCadOrigemMercadoriaGeral _panelGeral = new PanelCadOrigemMercadoriaGeral();

    public UICadastroOrigemMercadoria() {
        configurar();
    }

    private void configurar() {
        setModelo(new OrigemMercadoria());
        setRegistro(new RegistroOrigemMercadoria());
        setTitulo(NOME_CADASTRO);
        addPainel("Geral", _panelGeral);
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        OrigemMercadoria modelo = (OrigemMercadoria) getDados();
        setNome(modelo.getNome());
        _panelGeral.setCodigo(modelo.getCodigo());
        _panelGeral.setEstrangeiro(modelo.getEstrangeiro());
        _panelGeral.setMercadoInterno(modelo.getMercadoInterno());
    }

    protected void coletarDados() {
        Boolean VERDADEIRO = Boolean.TRUE;
        ConversorTipos conversor = new ConversorTipos();
        OrigemMercadoria modelo = new OrigemMercadoria();
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        // The code is stored as the string form of the Codigo field, while the id goes through
        // ConversorTipos to become a long.
        modelo.setCodigo(getValor("Codigo").toString());
        // equals(Boolean.TRUE) turns any value that is not a true Boolean into false, but the
        // value itself must not be null.
        modelo.setEstrangeiro(getValor("Estrangeiro").equals(VERDADEIRO));
        modelo.setMercadoInterno(getValor("MercadoInterno").equals(VERDADEIRO));
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        // Cadastro 1 is the same search that UICadastroGrupoTributario attaches to its origin
        // lookup.
        geradorPesquisa.setCadastro(1);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }
}
