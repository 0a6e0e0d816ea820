/*
 * Swing form for CFOP records, with the extra fields on a PanelCadCFOP tab added as "Geral".
 * coletarDados and exibirDados both read and write that panel, so configurar must create it first;
 * the constructor runs configurar before anything else. coletarDados converts Id and Operacao from
 * text, casts the two Boolean flags and takes the movement straight from the panel. exibirDados
 * writes the same fields back.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroCFOP;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.CFOP;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadCFOP;

/**
 * Formulário de cadastro de CFOP
 * 
 */
public class UICadastroCFOP extends UICadastro {
    private final String NOME_CADASTRO = "CFOP";

    private PanelCadCFOP _panel;

    public UICadastroCFOP() {
	configurar();
    }

    protected void coletarDados() {
	ConversorTipos conversor = new ConversorTipos();
	CFOP modelo = new CFOP();

	conversor.setValorBase(getValor("Id").toString());
	modelo.setId(conversor.getLong());
	modelo.setNome(getValor("Nome").toString());
	// The same converter is reused: setting a new base value replaces the Id text before the
	// Integer read.
	conversor.setValorBase(getValor("Operacao").toString());
	modelo.setCodigoOperacao(conversor.getInteger());
	modelo.setCodigoDetalhe(getValor("Detalhe").toString());
	// This is a cast, not a conversion. It throws ClassCastException unless the field holds a
	// Boolean or null.
	modelo.setDentroEstado((Boolean) getValor("DentroEstado"));
	modelo.setEstrangeiro((Boolean) getValor("Estrangeiro"));
	modelo.setMovimento(_panel.getMovimento());

	setModelo(modelo);
    }

    protected void configurarPesquisa() {
	GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();

	geradorPesquisa.setCadastro(19);
	_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
	super.exibirDados();

	CFOP modelo = (CFOP) getDados();

	setNome(modelo.getNome());
	_panel.setOperacao(modelo.getCodigoOperacao());
	_panel.setDetalhe(modelo.getCodigoDetalhe());
	_panel.setDentroEstado(modelo.isDentroEstado());
	_panel.setEstrangeiro(modelo.isEstrangeiro());
	_panel.setMovimento(modelo.getMovimento());
    }

    private void configurar() {
	setModelo(new CFOP());
	setRegistro(new RegistroCFOP());
	setTitulo(NOME_CADASTRO);

	// The panel is created here, not at declaration, so it exists only after configurar has run
	// from the constructor.
	_panel = new PanelCadCFOP();

	addPainel("Geral", _panel);

	configurarDicas();
    }
}
