package br.com.galredex.ui.swing.movimentos;

import br.com.galredex.controles.RegistroMoeda;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.MoedaCotacao;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.ui.swing.dialogos.UIAlteraCotacao;
import br.com.galredex.ui.swing.movimentos.paineis.PanelMovMoedaCotacoes;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Quotations of the currencies. The panel's combo lists the currencies (a blank entry first) and
 * the table shows one page of the chosen currency's quotations, oldest first. The currency index
 * the panel passes is the position in _moedas, and the page shown is kept in _pagina.
 */
public class UIMoedaCotacoes extends CCInternalFrame
{
	/**
	 * Quotations shown per page.
	 */
	final private int LINHAS_PAGINA = 10;

	private PanelMovMoedaCotacoes _panel;
	private RegistroMoeda _regMoeda;
	/** Rows {id, nome} of the currencies, in the order of the combo after its blank entry. */
	private String[][] _moedas;
	/** The currency shown, -1 for none. */
	private int _indiceMoeda;
	/** The quotations of the currency shown. */
	private MoedaCotacao[] _cotacoes;
	private int _pagina;

	public UIMoedaCotacoes()
	{
		// configurar creates the panel that incluirComponentes attaches to this frame.
		configurar();
		incluirComponentes();
		setTitle("Cotações de Moedas");
		carregarMoedas();
	}

	public void encerrar()
	{
		fechar();
	}

	/**
	 * Edits the quotation at this row of the page shown, or a new one for -1, and stores it for
	 * the currency shown.
	 */
	public void alterarCotacao(int linha)
	{
		if (_indiceMoeda < 0)
			return;
		int posicao = linha < 0 ? -1 : _pagina * LINHAS_PAGINA + linha;
		if (posicao >= _cotacoes.length)
			return;

		UIAlteraCotacao dialogo = new UIAlteraCotacao();
		if (posicao >= 0)
			dialogo.setCotacao(_cotacoes[posicao]);
		dialogo.visualizar();
		if (dialogo.isOk())
		{
			MoedaCotacao cotacao = dialogo.getCotacao();
			// The dialog builds a new quotation; an edited one keeps its id, so it is updated.
			cotacao.setId(posicao >= 0 ? _cotacoes[posicao].getId() : 0);
			_regMoeda.setCotacao(getIdMoeda(_indiceMoeda), cotacao);
			if (posicao >= 0)
				exibirPagina(_indiceMoeda, _pagina);
			else
				exibirCotacoesUltimo(_indiceMoeda);
		}
		dialogo.dispose();
	}

	public void exibirCotacoesPrimeiro(int indiceMoeda)
	{
		exibirPagina(indiceMoeda, 0);
	}

	public void exibirCotacoesProximo(int indiceMoeda)
	{
		exibirPagina(indiceMoeda, _pagina + 1);
	}

	public void exibirCotacoesAnterior(int indiceMoeda)
	{
		exibirPagina(indiceMoeda, _pagina - 1);
	}

	public void exibirCotacoesUltimo(int indiceMoeda)
	{
		exibirPagina(indiceMoeda, Integer.MAX_VALUE);
	}

	/**
	 * Loads the quotations of the currency and shows the page, kept within the first and the last.
	 * An index outside the list shows no currency.
	 */
	private void exibirPagina(int indiceMoeda, int pagina)
	{
		if (indiceMoeda < 0 || indiceMoeda >= _moedas.length)
		{
			_indiceMoeda = -1;
			_cotacoes = new MoedaCotacao[0];
			_pagina = 0;
			_panel.atualizaListaCotacoes(null);
			return;
		}
		_indiceMoeda = indiceMoeda;
		_cotacoes = _regMoeda.getCotacoes(getIdMoeda(indiceMoeda));
		// A database error, already reported, gives no quotations.
		if (_cotacoes == null)
			_cotacoes = new MoedaCotacao[0];
		int ultimaPagina = Math.max(0, (_cotacoes.length - 1) / LINHAS_PAGINA);
		_pagina = Math.max(0, Math.min(pagina, ultimaPagina));

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		int primeira = _pagina * LINHAS_PAGINA;
		int total = Math.max(0, Math.min(LINHAS_PAGINA, _cotacoes.length - primeira));
		String[][] linhas = new String[total][PanelMovMoedaCotacoes.Colunas.NUMERO_COLUNAS];
		for (int i = 0; i < total; i++)
		{
			MoedaCotacao cotacao = _cotacoes[primeira + i];
			linhas[i][PanelMovMoedaCotacoes.Colunas.COL_DATA] = cotacao.getData() == null ? "" : formato.format(cotacao.getData());
			linhas[i][PanelMovMoedaCotacoes.Colunas.COL_COMPRA] = texto(cotacao.getValorCompra());
			linhas[i][PanelMovMoedaCotacoes.Colunas.COL_VENDA] = texto(cotacao.getValorVenda());
		}
		_panel.atualizaListaCotacoes(linhas);
	}

	private String texto(BigDecimal valor)
	{
		return valor == null ? "" : valor.toPlainString();
	}

	private long getIdMoeda(int indiceMoeda)
	{
		ConversorTipos conversor = new ConversorTipos();
		conversor.setValorBase(_moedas[indiceMoeda][0]);
		return conversor.getLong();
	}

	/**
	 * Fills the combo with every currency, after a blank entry.
	 */
	private void carregarMoedas()
	{
		_moedas = _regMoeda.pesquisar("");
		String[] nomes = new String[_moedas.length + 1];
		nomes[0] = "";
		for (int i = 0; i < _moedas.length; i++)
			nomes[i + 1] = _moedas[i][1];
		_panel.atualizaListaMoedas(nomes);
		_panel.limparDados();
	}

	private void incluirComponentes()
	{
		_panel.setForm(this);
		add(_panel);
	}

	private void configurar()
	{
		_panel = new PanelMovMoedaCotacoes();
		_regMoeda = new RegistroMoeda();
		_moedas = new String[0][2];
		_cotacoes = new MoedaCotacao[0];
		_indiceMoeda = -1;
		_pagina = 0;
	}
}
