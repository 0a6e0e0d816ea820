/*
 * Builds the registration form for totalizers not subject to ICMS, with a single general panel.
 * configurar binds the model, the registry and the title. coletarDados builds a new
 * TotalizadorNaoSujeitoIcms from the Id, Nome, Posicao and Descricao form values and installs it
 * with setModelo. exibirDados puts a loaded record back into the panel, and configurarPesquisa
 * selects search code 21.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroTotalizadorNaoSujeitoIcms;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.TotalizadorNaoSujeitoIcms;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTotalizadorNaoSujeitoIcmsGeral;

import java.math.BigDecimal;

public class UICadastroTotalizadorNaoSujeitoIcms extends UICadastro
{
    private final String NOME_CADASTRO = "Totalizadores Não-Sujeito ICMS";
    private PanelCadTotalizadorNaoSujeitoIcmsGeral _panelGeral;
    
    public UICadastroTotalizadorNaoSujeitoIcms()
    {
        configurar();
    }
    
    private void configurar()
    {
        setModelo(new TotalizadorNaoSujeitoIcms());
        setRegistro(new RegistroTotalizadorNaoSujeitoIcms());
        setTitulo(NOME_CADASTRO);

        _panelGeral = new PanelCadTotalizadorNaoSujeitoIcmsGeral();
        
        addPainel("Geral", _panelGeral);

        configurarDicas();
    }

    protected void coletarDados()
    {
        ConversorTipos conversor = new ConversorTipos();
        TotalizadorNaoSujeitoIcms modelo = new TotalizadorNaoSujeitoIcms();
        
        conversor.setValorBase(getValor("Id").toString());
        // The Id is converted from its text form into a long through ConversorTipos.
        modelo.setId(conversor.getLong());

        modelo.setNome(getValor("Nome").toString());
        
        // Posicao arrives as a BigDecimal; a null value leaves the model's position untouched.
        // Integer.valueOf parses the decimal's text, so 3 gives 3, while 3.0 throws
        // NumberFormatException.
        BigDecimal pos = (BigDecimal) getValor("Posicao");
        if (pos != null) {
            int posicao = Integer.valueOf(pos.toString());
            modelo.setPosicao(posicao);
        }
        
        modelo.setDescricao(getValor("Descricao").toString());

        setModelo(modelo);
    }
    
    protected void configurarPesquisa()
    {
        GeradorPesquisaCad gPesquisa = new GeradorPesquisaCad();
        gPesquisa.setCadastro(21);
        _pesquisar.setModeloPesquisa(gPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados()
    {
        super.exibirDados();
        // A record of any other type makes this cast throw ClassCastException.
        TotalizadorNaoSujeitoIcms modelo = (TotalizadorNaoSujeitoIcms)getDados();
        setNome(modelo.getNome());
        // The position is written back as the int that coletarDados stored.
        _panelGeral.setPosicao(modelo.getPosicao());
        _panelGeral.setDescricao(modelo.getDescricao());
    }
}
