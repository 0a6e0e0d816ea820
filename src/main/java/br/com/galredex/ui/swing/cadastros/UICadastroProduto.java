/*
 * Builds the product registration form. The constructor binds a new Produto model, a
 * RegistroProduto store and the title. It then gives the general panel two lookups, one for the
 * unit and one for the tax group, and adds that panel. exibirDados copies a loaded Produto into
 * the panel. coletarDados reads the form values back, resolves the unit and both tax groups by id
 * through their registries, and installs the result with setModelo. configurarPesquisa sets the
 * search model on the inherited _pesquisar field.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroGrupoTributario;
import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.controles.RegistroUnidadeMedida;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.GrupoTributario;
import br.com.galredex.modelos.Produto;
import br.com.galredex.modelos.UnidadeMedida;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadProdutoGeral;

import java.util.Date;

public class UICadastroProduto extends UICadastro
{
    private final String NOME_CADASTRO = "Produtos";
    private PanelCadProdutoGeral _panelGeral;
    
    public UICadastroProduto()
    {
        // The panel must exist before configurar runs, because configurar calls its setters and
        // adds it as a tab.
        _panelGeral = new PanelCadProdutoGeral();
        configurar();
    }
    
    private void configurar()
    {
        setModelo(new Produto());
        setRegistro(new RegistroProduto());
        setTitulo(NOME_CADASTRO);

        GeradorAcoes gerador = new GeradorAcoes();
        GeradorPesquisaCad gPesquisa = new GeradorPesquisaCad();

        // 5: unidades de medida
        gPesquisa.setCadastro(5);
        gerador.setForm(5);

        // Each lookup receives a search model and an action that opens a form, both built for the
        // same code (5 here, 4 below).
        _panelGeral.setPesquisaUnidade(gPesquisa.getModeloPesquisa(),
                                       gerador.getAcaoExibirForm());

        // 4: grupos tributarios
        gerador = new GeradorAcoes();
        gerador.setForm(4);
        gPesquisa = new GeradorPesquisaCad();
        gPesquisa.setCadastro(4);

        _panelGeral.setPesquisaGrupoTrib(gPesquisa.getModeloPesquisa(),
                                         gerador.getAcaoExibirForm());
        addPainel("Geral", _panelGeral);

        configurarDicas();
    }

    @Override
    public void exibirDados()
    {
        super.exibirDados();
        // A record of any other type than Produto makes this cast throw ClassCastException.
        Produto modelo = (Produto)getDados();
        
        setNome(modelo.getNome());
        _panelGeral.setCodigo(modelo.getCodigo());
        _panelGeral.setValidadeInicio(modelo.getValidadeInicio());
        _panelGeral.setValidadeFim(modelo.getValidadeFim());
        _panelGeral.setCodigoNcm(modelo.getCodigoNCM());
        // The unit and the main tax group are dereferenced without a null check, so a loaded
        // product needs both; only the inbound group is optional.
        _panelGeral.setUnidade(modelo.getUnidade().getId());
        _panelGeral.setGrupoTrib(modelo.getGrupoTributario().getId());
        
        // An empty inbound group clears the field, so that the last record's group does not stay.
        _panelGeral.setGrupoTribEntrada(modelo.getGrupoTributarioEntrada() != null
                ? modelo.getGrupoTributarioEntrada().getId() : 0);
    }
    
    protected void coletarDados()
    {
        ConversorTipos conversor = new ConversorTipos();
        Produto modelo = new Produto();
        
        // The Id value goes through ConversorTipos as text, so whatever type the field holds is
        // turned into a long.
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());

        modelo.setNome(getValor("Nome").toString());
        modelo.setCodigo(getValor("Codigo").toString());
        modelo.setCodigoNCM(getValor("CodigoNCM").toString());
        modelo.setValidadeInicio((Date)getValor("ValidadeInicio"));
        modelo.setValidadeFim((Date)getValor("ValidadeFim"));
        
        RegistroUnidadeMedida regUnidade = new RegistroUnidadeMedida();
        // The form holds ids as Long, and each one is resolved into a full entity through its
        // registry before it is stored on the model.
        UnidadeMedida unidade = regUnidade.getDados((Long)getValor("UnidadeMedida"));
        modelo.setUnidade(unidade);

        // This one registry instance serves both the main and the inbound tax-group lookups.
        RegistroGrupoTributario regGrupoTrib = new RegistroGrupoTributario();
        GrupoTributario grupoTrib = 
            regGrupoTrib.getDados((Long)getValor("GrupoTributario"));
        modelo.setGrupoTributario(grupoTrib);

        GrupoTributario grupoTribEntrada = 
            regGrupoTrib.getDados((Long)getValor("GrupoTributarioEntrada"));
        modelo.setGrupoTributarioEntrada(grupoTribEntrada);

        
        // A fresh Produto is built on every call, so no value from an earlier collection can carry
        // over into this one.
        setModelo(modelo);
    }
    
    protected void configurarPesquisa()
    {
        GeradorPesquisaCad gPesquisa = new GeradorPesquisaCad();
        // The search on this form uses code 6, which differs from the codes used by the two field
        // lookups.
        gPesquisa.setCadastro(6);
        _pesquisar.setModeloPesquisa(gPesquisa.getModeloPesquisa());
    }
}
