/*
 * Swing form for neighbourhood records. The constructor sets an empty Bairro, the RegistroBairro
 * registry and the title. exibirDados copies the loaded record's name into the form, and
 * coletarDados builds a new Bairro from the Id and Nome fields and hands it back with setModelo.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroBairro;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Bairro;
import br.com.galredex.swing.formularios.UICadastro;

/**
 * Formulário de cadastro de bairros
 * 
 */
public class UICadastroBairro extends UICadastro {
    private final String NOME_CADASTRO = "Bairros";

    public UICadastroBairro() {
	configurar();
    }

    /**
     * Builds a fresh model on every call. The Id text goes through ConversorTipos, so that class's
     * numeric parsing rules decide the resulting long.
     */
    protected void coletarDados() {
	ConversorTipos conversor = new ConversorTipos();
	Bairro modelo = new Bairro();

	conversor.setValorBase(getValor("Id").toString());
	modelo.setId(conversor.getLong());
	modelo.setNome(getValor("Nome").toString());

	setModelo(modelo);
    }

    protected void configurarPesquisa() {
	GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();

	// Passes this form's fixed code to the search generator; each form in this package passes a
	// different code.
	geradorPesquisa.setCadastro(10);
	_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
	super.exibirDados();

	Bairro modelo = (Bairro) getDados();

	setNome(modelo.getNome());
    }

    private void configurar() {
	setModelo(new Bairro());
	setRegistro(new RegistroBairro());
	setTitulo(NOME_CADASTRO);
    }
}
