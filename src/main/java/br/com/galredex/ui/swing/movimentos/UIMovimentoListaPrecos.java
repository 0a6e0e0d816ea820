package br.com.galredex.ui.swing.movimentos;

import br.com.galredex.controles.RegistroListaPrecos;
import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.formularios.UIMovimento;
import br.com.galredex.ui.swing.movimentos.paineis.PanelMovListaPrecos;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Price-list frame. A list is known by its start (date and hour); the panel shows the list that
 * starts then, or offers every product priced as in the list in effect before, to be priced and
 * stored as a new list.
 */
public class UIMovimentoListaPrecos extends UIMovimento
{
	private PanelMovListaPrecos _panel;
	private RegistroListaPrecos _regListaPrecos;

	public UIMovimentoListaPrecos()
	{
		_regListaPrecos = new RegistroListaPrecos();
		_panel = new PanelMovListaPrecos();
		setPainel(_panel);
		setTitle("Lista de Preços");
	}

	/**
	 * Starts on today's date at the current hour.
	 */
	@Override
	public void inicializar()
	{
		super.inicializar();
		_panel.setDataInicio(new Date());
		_panel.setHoraInicio(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		exibirDados();
	}

	/**
	 * Every product, priced as in the list in effect at the chosen start, as rows
	 * {preço, produto, unidade, código}.
	 */
	public String[][] getProdutos()
	{
		Date inicio = getInicio();
		if (inicio == null)
			return new String[0][4];
		return getLinhas(_regListaPrecos.getProdutos(inicio));
	}

	/**
	 * Shows the list that starts at the chosen date and hour. When there is none, the table is
	 * emptied and the products can be brought with "Buscar produtos".
	 */
	@Override
	public void exibirDados()
	{
		Date inicio = getInicio();
		ListaPrecos lista = inicio == null ? null : _regListaPrecos.getDados(inicio);
		if (lista != null)
			_panel.setProdutos(getLinhas(lista));
		else
		{
			_panel.setProdutos(new String[0][4]);
			_panel.setBuscaProdutos(inicio != null);
		}
		setAlterado(false);
	}

	/**
	 * Stores the table's products and prices as the list that starts at the chosen date and hour.
	 */
	@Override
	protected boolean gravar()
	{
		Date inicio = getInicio();
		if (inicio == null)
		{
			GerenciadorAcoesDesktop.exibirAviso("Informe a data inicial!");
			return false;
		}
		RegistroProduto regProduto = new RegistroProduto();
		ConversorTipos conversor = new ConversorTipos();
		ListaPrecos lista = new ListaPrecos();
		lista.setInicio(inicio);
		// The panel hands over {código, preço} pairs; the código is the product id.
		for (String[] par : _panel.getProdutos())
		{
			conversor.setValorBase(par[0]);
			Produto produto = regProduto.getDados(conversor.getLong());
			BigDecimal preco = lerPreco(par[1]);
			if (preco == null)
			{
				GerenciadorAcoesDesktop.exibirAviso("Preço inválido: " + par[1]);
				return false;
			}
			if (produto != null)
				lista.adicionaProduto(produto, preco);
		}
		return _regListaPrecos.setDados(lista);
	}

	/**
	 * The chosen start: the date of "DataInicial" at the hour of "HoraInicial" (0 when empty), or
	 * null without a date.
	 */
	private Date getInicio()
	{
		Date data = (Date) getValor("DataInicial");
		if (data == null)
			return null;
		BigDecimal hora = (BigDecimal) getValor("HoraInicial");
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		calendario.set(Calendar.HOUR_OF_DAY, hora == null ? 0 : hora.intValue());
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	private String[][] getLinhas(ListaPrecos lista)
	{
		// A database error, already reported, gives no list.
		if (lista == null)
			return new String[0][4];
		ConversorTipos conversor = new ConversorTipos();
		String[][] linhas = new String[lista.getTotalProdutos()][4];
		for (int i = 0; i < linhas.length; i++)
		{
			Produto produto = lista.getProduto(i);
			linhas[i][0] = lista.getPreco(i).toPlainString();
			linhas[i][1] = produto.getNome();
			linhas[i][2] = produto.getUnidade() == null ? "" : produto.getUnidade().getSigla();
			conversor.setValorBase(produto.getId());
			linhas[i][3] = conversor.getString();
		}
		return linhas;
	}

	/**
	 * A price cell as typed or as stored ("1,234.50" or "1234.5"); an empty cell is zero and text
	 * that is no number gives null.
	 */
	private BigDecimal lerPreco(String texto)
	{
		if (texto == null || texto.trim().isEmpty())
			return BigDecimal.ZERO;
		try
		{
			return new BigDecimal(texto.trim().replace(",", ""));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}
}
