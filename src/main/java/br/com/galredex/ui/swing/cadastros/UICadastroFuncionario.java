/*
 * Swing registration screen for Funcionario records with no extra tabs: only the id and name
 * handled by the UICadastro base are read and shown. configurar sets the empty model, the
 * RegistroFuncionario store and the title. coletarDados builds a new Funcionario from the form's
 * Id and Nome values, and exibirDados shows the loaded record's name.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroFuncionario;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Funcionario;
import br.com.galredex.swing.formularios.UICadastro;

public class UICadastroFuncionario extends UICadastro {

    private final String NOME_CADASTRO = "Funcionários";
    
    public UICadastroFuncionario(){
        configurar();
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        Funcionario modelo = new Funcionario();
        // The Id value is read as text and converted to a long by ConversorTipos.
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());       
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(18);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }
    
    private void configurar() {
        setModelo(new Funcionario());
        setRegistro(new RegistroFuncionario());
        setTitulo(NOME_CADASTRO);
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        Funcionario modelo = (Funcionario) getDados();
        setNome(modelo.getNome());
    }
}
