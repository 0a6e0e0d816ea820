/*
 * Swing registration screen for fiscal operations, which hold a name, a CFOP, yes/no flags for
 * stock, consignment, financial entries, ICMS, IPI, ISS and cost updates, and free text.
 * exibirDados copies a loaded OperacaoFiscal into the single "Geral" panel. coletarDados builds a
 * new one from the form, resolving the CFOP chosen in the panel into a full object through
 * RegistroCFOP.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroCFOP;
import br.com.galredex.controles.RegistroOperacaoFiscal;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.OperacaoFiscal;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadOperacaoFiscal;

public class UICadastroOperacaoFiscal extends UICadastro {

    private final String NOME_CADASTRO = "Operação Fiscal";
    private PanelCadOperacaoFiscal _panel;
    
    public UICadastroOperacaoFiscal(){
        configurar();
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        RegistroCFOP regCFOP = new RegistroCFOP();
        OperacaoFiscal modelo = new OperacaoFiscal();
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        // The panel gives the CFOP's id; RegistroCFOP.getDados loads the record that the model
        // keeps.
        modelo.setCFOP(regCFOP.getDados(_panel.getCFOP()));
        // Each flag field must hold a Boolean; any other type fails the cast.
        modelo.setMovimentaEstoque((Boolean)getValor("Estoque"));
        modelo.setConsignacao((Boolean)getValor("Consignacao"));
        modelo.setGeraFinanceiro((Boolean)getValor("Financeiro"));
        modelo.setGeraICMS((Boolean)getValor("GeraICMS"));
        modelo.setGeraIPI((Boolean)getValor("GeraIPI"));
        modelo.setGeraISS((Boolean)getValor("GeraISS"));
        modelo.setAlteraCusto((Boolean)getValor("AlteraCusto"));
        modelo.setInfoAdicional(_panel.getInfoAdicional());
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(20);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        OperacaoFiscal modelo = (OperacaoFiscal) getDados();
        setNome(modelo.getNome());
        // The panel is fed only the CFOP id, and getCFOP() is dereferenced, so a loaded operation
        // must have a CFOP.
        _panel.setCFOP(modelo.getCFOP().getId());
        _panel.setEstoque(modelo.isMovimentaEstoque());
        _panel.setConsignacao(modelo.isConsignacao());
        _panel.setFinanceiro(modelo.isGeraFinanceiro());
        _panel.setICMS(modelo.isGeraICMS());
        _panel.setISS(modelo.isGeraISS());
        _panel.setIPI(modelo.isGeraIPI());
        _panel.setAlteraCusto(modelo.isAlteraCusto());
        _panel.setInfoAdicional(modelo.getInfoAdicional());
    }

    /**
     * _panel is created here, after setModelo and setRegistro and before addPainel, so it stays
     * null until the constructor has run configurar.
     */
    private void configurar() {
        setModelo(new OperacaoFiscal());
        setRegistro(new RegistroOperacaoFiscal());
        setTitulo(NOME_CADASTRO);
        _panel = new PanelCadOperacaoFiscal();
        addPainel("Geral", _panel);
        configurarDicas();
    }
}
