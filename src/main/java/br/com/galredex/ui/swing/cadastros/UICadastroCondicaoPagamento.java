/*
 * Swing form for payment conditions. A single PanelCadCondicaoPagamento tab holds surcharge,
 * discount, instalment count and a two-column table of instalment order and term. coletarDados
 * reads the term column for as many rows as the panel's instalment count and adds one
 * ParcelaCondicaoPagamento per row. exibirDados rebuilds the table from the model, numbering rows
 * from 1.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroCondicaoPagamento;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.modelos.CondicaoPagamento;
import br.com.galredex.modelos.ParcelaCondicaoPagamento;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadCondicaoPagamento;

import java.math.BigDecimal;

public class UICadastroCondicaoPagamento extends UICadastro {
    /**
     * This mask is applied to both table columns. NUM_COLUNAS is the width of the rows built in
     * exibirDados.
     */
    final String MASCARA_NUMERO = "##";
    final int NUM_COLUNAS = 2;
    private final String NOME_CADASTRO = "Condi\u00e7\u00f5es de Pagamento";
    /**
     * The panel is created with the field, so it already exists when configurar adds it as the
     * Geral tab.
     */
    private PanelCadCondicaoPagamento _panelGeral = new PanelCadCondicaoPagamento();

    public UICadastroCondicaoPagamento() {
	configurar();
    }

    protected void coletarDados() {
	ConversorTipos conversor = new ConversorTipos();
	CondicaoPagamento modelo = new CondicaoPagamento();

	conversor.setValorBase(getValor("Id").toString());
	modelo.setId(conversor.getLong());
	modelo.setNome(getValor("Nome").toString());
	// Acrescimo and Desconto are cast, not converted, so the fields must already hold BigDecimal
	// values or null.
	modelo.setPercentualAcrescimo((BigDecimal) getValor("Acrescimo"));
	modelo.setPercentualDesconto((BigDecimal) getValor("Desconto"));
	modelo.setNumeroParcelas(_panelGeral.getNumeroParcelas());

	String[][] parcelas = _panelGeral.getPrazos();
	// The loop runs on the panel's instalment count, not the table length, so getPrazos must
	// return at least that many rows. Each PRAZO cell is parsed by the shared converter.
	for (int i = 0; i < _panelGeral.getNumeroParcelas(); i++) {
	    ParcelaCondicaoPagamento parcela = new ParcelaCondicaoPagamento();
	    conversor.setValorBase(parcelas[i][PanelCadCondicaoPagamento.Colunas.PRAZO]);
	    parcela.setPrazo(conversor.getInteger());
	    modelo.adicionaParcela(parcela);
	}
	setModelo(modelo);
    }

    @Override
    public void exibirDados() {
	super.exibirDados();

	CondicaoPagamento modelo = (CondicaoPagamento) getDados();

	setNome(modelo.getNome());
	_panelGeral.setAcrescimo(modelo.getPercentualAcrescimo());
	_panelGeral.setDesconto(modelo.getPercentualDesconto());
	_panelGeral.setNumeroParcelas(modelo.getNumeroParcelas());
	// Without parcelas the panel receives an empty array, so the prazos table is emptied.
	String[][] colunas = new String[0][NUM_COLUNAS];
	int numParcelas = modelo.getNumeroParcelas();
	if (numParcelas > 0) {
	    colunas = new String[numParcelas][NUM_COLUNAS];
	    for (int i = 0; i < numParcelas; i++) {
		// Order is i + 1, so the first instalment shows as 1. Both cells pass through the "##"
		// mask; a term of 30 goes in as "30".
		colunas[i][PanelCadCondicaoPagamento.Colunas.ORDEM] = FormatoNumerico.aplicar(String.valueOf(i + 1), MASCARA_NUMERO);
		colunas[i][PanelCadCondicaoPagamento.Colunas.PRAZO] = FormatoNumerico.aplicar(String.valueOf(modelo.getParcela(i).getPrazo()), MASCARA_NUMERO);
	    }
	}
	_panelGeral.setPrazos(colunas);
    }

    protected void configurarPesquisa() {
	GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();

	geradorPesquisa.setCadastro(16);
	_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    private void configurar() {
	setModelo(new CondicaoPagamento());
	setRegistro(new RegistroCondicaoPagamento());
	setTitulo(NOME_CADASTRO);

	addPainel("Geral", _panelGeral);
    }
}
