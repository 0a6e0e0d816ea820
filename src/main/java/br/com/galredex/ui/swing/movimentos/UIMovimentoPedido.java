/*
 * Drives the order screen by editing one Orcamento in memory and, after every change, rebuilding
 * the panel's product grid and totals from it. iniciarPedido loads an order by number, or starts
 * an empty one that keeps that number. The _novoPedido flag then decides whether gravar inserts or
 * updates through RegistroOrcamento. Unit prices for new lines come from the price list that
 * inicializar loads into _lista, so adding products depends on inicializar having run. A
 * successful save or a confirmed cancel resets the screen to a fresh empty order.
 */
package br.com.galredex.ui.swing.movimentos;

import br.com.galredex.controles.RegistroListaPrecos;
import br.com.galredex.controles.RegistroOrcamento;
import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.modelos.ItemOrcamento;
import br.com.galredex.modelos.ListaPrecos;
import br.com.galredex.modelos.Orcamento;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.ControleExcecoes;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.dialogos.UIAlteraItemPedido;
import br.com.galredex.ui.swing.dialogos.UIDecisao;
import br.com.galredex.ui.swing.movimentos.paineis.PanelMovPedido;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;

public class UIMovimentoPedido extends CCInternalFrame
{
	/**
	 * UM is the one-unit step used when a product is added again or a quantity is lowered; MASCARA
	 * formats freight, discount and total.
	 */
	final private BigDecimal UM = new BigDecimal(1);
	final private BigDecimal ZERO = new BigDecimal(0);
	final private String MASCARA = "###,###.##";
	
	private PanelMovPedido _panel;
	private RegistroOrcamento _regOrcamento;
	private RegistroProduto _regProduto;
	private Orcamento _orcamento;
	private ListaPrecos _lista;
	/**
	 * True when the current order has no stored record, so gravar inserts it instead of updating.
	 */
	private boolean _novoPedido;
	
	public UIMovimentoPedido() 
	{
		// configurar must run first because it creates _panel, which incluirComponentes attaches
		// to this frame.
		configurar();
		incluirComponentes();
		setTitle("Pedidos");
	}
	
	@Override
	public void inicializar()
	{
		super.inicializar();
		try 
		{
			setMaximum(true);
		} 
		catch (PropertyVetoException ex) 
		{
			ex.printStackTrace();
		}

		RegistroListaPrecos regListaPrecos = new RegistroListaPrecos();
		// Loads the price list that getPreco searches; before this runs _lista is still null.
		_lista = regListaPrecos.getProdutos();
	}

	public void encerrar()
	{
		fechar();
	}
	
	public void iniciarPedido(long numero) 
	{
		_novoPedido = false;
		// A null result means no order is stored under this number, so a blank one keeps the
		// number and is later saved as new.
		_orcamento = _regOrcamento.getDados(numero);
		if (_orcamento == null)
		{
			_orcamento = new Orcamento();
			_orcamento.setNumero(numero);
			_panel.limparDados();
			_novoPedido = true;
		}
		else
		{
			atualizaListaProdutos();
			atualizaValores();
		}
	}

	public void incluirProduto(long idProduto) 
	{
		// A product already in the order gets one more unit on its existing line instead of a
		// duplicate line.
		int pos = posicaoProduto(idProduto);
		if (pos >= 0) 
			aumentaQuantidade(pos, UM);
		else
		{
			ItemOrcamento item = new ItemOrcamento();
			item.setProduto(_regProduto.getDados(idProduto));

			item.setQuantidade(UM);
			item.setValorUnitario(getPreco(idProduto));
			_orcamento.adicionaItem(item);
			// The item was appended, so it is the last index; e.g. after the add leaves 3 items,
			// pos is 2.
			pos = _orcamento.getNumeroItens() - 1;
			atualizaListaProdutos();
		}
		// Selects the added or increased line in the grid.
		_panel.posicionarListaProdutos(pos);
	}

	public void aumentaQuantidade(int posicao, BigDecimal quantidade) 
	{
		ItemOrcamento item = _orcamento.getItem(posicao);
		item.addQuantidade(quantidade);
		_orcamento.alteraItem(posicao, item);
		atualizaListaProdutos();
	}

	public void alteraItem(int posicao) 
	{
		ItemOrcamento item = _orcamento.getItem(posicao);
		BigDecimal quant = item.getQuantidade();
		UIAlteraItemPedido altera = new UIAlteraItemPedido();
		altera.setQuantidade(quant);
		altera.setEntrega(item.getEntrega());
		altera.visualizar();
		// Only a confirmed dialog changes the item; cancelling leaves quantity and delivery as
		// they were.
		if (altera.isOk()) 
		{
			item.setQuantidade(altera.getQuantidade());
			item.setEntrega(altera.getEntrega());
			_orcamento.alteraItem(posicao, item);
			atualizaListaProdutos();
		}
		altera.dispose();
	}

	public void diminuiQuantidade(int posicao) 
	{
		ItemOrcamento item = _orcamento.getItem(posicao);
		item.subQuantidade(UM);
		// compareTo treats 0 and 0.00 as equal, unlike equals. A line that reaches 0 or less is
		// removed.
		if (item.getQuantidade().compareTo(ZERO) <= 0) 
			_orcamento.eliminaItem(posicao);
		else
			_orcamento.alteraItem(posicao, item);

		atualizaListaProdutos();
	}

	public void eliminaItem(int posicao) 
	{
		_orcamento.eliminaItem(posicao);
		atualizaListaProdutos();
	}

	public void cancelarPedido() 
	{
		UIDecisao pergunta = new UIDecisao();
		pergunta.setMensagem("Cancelar digitação?");
		pergunta.visualizar();
		if (pergunta.isOk())
		{
			_orcamento = new Orcamento();
			_novoPedido = true;
			_panel.limparDados();
		}
	}

	/**
	 * Scans the price list in order and stops at the first matching product id; a product not on
	 * the list is priced at 0.
	 */
	public BigDecimal getPreco(long idProduto) 
	{
		BigDecimal preco = new BigDecimal(0);
		int pos = 0;
		boolean precoEncontrado = false;
		while (pos < _lista.getTotalProdutos() && !precoEncontrado) 
		{
			if (_lista.getProduto(pos).getId() == idProduto) 
			{
				precoEncontrado = true;
				preco = _lista.getPreco(pos);
			}
			pos++;
		} 
		return preco;
	}
	
	public void gravar() 
	{
		if (!verificarPedido()) return;
		if (_novoPedido)
			_regOrcamento.setDadosInsercao(_orcamento);
		else
			_regOrcamento.setDadosAlteracao(_orcamento);
		
		// After saving, the form starts a new empty order so the saved one cannot be saved again
		// by mistake.
		_orcamento = new Orcamento();
		_novoPedido = true;
		_panel.limparDados();
	}

	public void imprimir()
	{
		PrinterJob trabalho = PrinterJob.getPrinterJob();
		// Without a printer Java's print dialog would only say so, in English.
		if (trabalho.getPrintService() == null)
		{
			GerenciadorAcoesDesktop.exibirAviso("Nenhuma impressora disponível!");
			return;
		}
		trabalho.setJobName("Pedido " + _orcamento.getNumero());
		trabalho.setPrintable(new ImpressaoPedido(_orcamento));
		try
		{
			if (trabalho.printDialog())
				trabalho.print();
		}
		catch (PrinterException ex)
		{
			ControleExcecoes.capturarExcecao(ex);
		}
	}

	public void calcularDesconto(BigDecimal valor) 
	{
		_orcamento.setValorDesconto(valor);
		atualizaValores();
	}

	public void calcularFrete(BigDecimal valor) 
	{
		_orcamento.setValorFrete(valor);
		atualizaValores();
	}

	private boolean verificarPedido() 
	{
		boolean ok = _orcamento.getDadosConsistentes();
		if (!ok)
			GerenciadorAcoesDesktop.exibirAviso(_orcamento.getDescricaoErro());
		
		return ok;
	}
	
	private void incluirComponentes() 
	{
		_panel.setForm(this);
		add(_panel);
	}

	private void atualizaListaProdutos() 
	{
		ConversorTipos conv = new ConversorTipos();
		// Each row holds id, name, unit price, quantity and line total as plain text, and the
		// totals are refreshed at the end.
		String produtos[][] = new String[_orcamento.getNumeroItens()][5];

		for (int i = 0; i < _orcamento.getNumeroItens(); i++) 
		{
			ItemOrcamento item = _orcamento.getItem(i);
			conv.setValorBase(item.getProduto().getId());
			produtos[i][0] = conv.getString();
			produtos[i][1] = item.getProduto().getNome();
			produtos[i][2] = item.getValorUnitario().toString();
			produtos[i][3] = item.getQuantidade().toString();
			produtos[i][4] = item.getValorTotal().toString();
		}

		_panel.atualizaListaProdutos(produtos);
		atualizaValores();
	}

	private void atualizaValores() 
	{
		// The products total is passed as is, while freight, discount and total are formatted with
		// MASCARA.
		_panel.atualizaValores(_orcamento.getValorProdutos(),
				FormatoNumerico.aplicar(_orcamento.getValorFrete().toString(),
						MASCARA),
				FormatoNumerico.aplicar(_orcamento.getValorDesconto().toString(),
						MASCARA), 
				FormatoNumerico.aplicar(_orcamento.getValorTotal().toString(), 
						MASCARA));
	}

	/**
	 * Returns the index of the first line holding this product id, or -1 when the order is empty
	 * or has no such line; null lines are skipped.
	 */
	private int posicaoProduto(long idProduto) 
	{
		int pos = -1;
		boolean produtoEncontrado = false;

		int i = 0;
		if (_orcamento.getNumeroItens() > 0) 
		{
			do 
			{
				ItemOrcamento item = _orcamento.getItem(i);
				if (item != null && item.getProduto().getId() == idProduto) 
				{
					produtoEncontrado = true;
					pos = i;
				}
				i++;
			} 
			while (i < _orcamento.getNumeroItens() && !produtoEncontrado);

			return pos;
		}
		else
			return pos;
	}	
	private void configurar()
	{
		_panel = new PanelMovPedido();
		_regOrcamento = new RegistroOrcamento();
		_regProduto = new RegistroProduto();

		_orcamento = new Orcamento();
		_panel.limparDados();
		_lista = null;
		_novoPedido = true;
	}
}
