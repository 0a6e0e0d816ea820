/*
 * Swing form for city records. The constructor sets an empty Cidade, the RegistroCidade registry
 * and the title. exibirDados copies the loaded record's name into the form, and coletarDados
 * builds a new Cidade from the Id and Nome fields and hands it back with setModelo.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroCidade;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Cidade;
import br.com.galredex.swing.formularios.UICadastro;

/**
 * Formulário de cadastro de cidades
 * 
 */
public class UICadastroCidade extends UICadastro {
    private final String NOME_CADASTRO = "Cidades";

    public UICadastroCidade() {
	configurar();
    }

    /**
     * Builds a fresh model on every call. The Id text goes through ConversorTipos, which turns it
     * into the long id.
     */
    protected void coletarDados() {
	ConversorTipos conversor = new ConversorTipos();
	Cidade modelo = new Cidade();

	conversor.setValorBase(getValor("Id").toString());
	modelo.setId(conversor.getLong());
	modelo.setNome(getValor("Nome").toString());

	setModelo(modelo);
    }

    protected void configurarPesquisa() {
	GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();

	// Passes this form's fixed code to the search generator; the other forms here each pass their
	// own code.
	geradorPesquisa.setCadastro(9);
	_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
	super.exibirDados();

	Cidade modelo = (Cidade) getDados();

	setNome(modelo.getNome());
    }

    private void configurar() {
	setModelo(new Cidade());
	setRegistro(new RegistroCidade());
	setTitulo(NOME_CADASTRO);
    }
}
