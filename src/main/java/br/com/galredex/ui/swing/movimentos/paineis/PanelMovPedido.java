package br.com.galredex.ui.swing.movimentos.paineis;

import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.modelos.Produto;
import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.botoes.BotaoFechar;
import br.com.galredex.ui.swing.dialogos.UIAlteraQuantidade;
import br.com.galredex.ui.swing.dialogos.UICodBarra;
import br.com.galredex.ui.swing.movimentos.UIMovimentoPedido;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Order-entry panel of UIMovimentoPedido: the order number, product entry by lookup or bar code,
 * the items table with the actions on the selected item, discount and freight, the totals and the
 * order's own buttons. Every job is delegated to the form given through setForm.
 */
public class PanelMovPedido extends JPanel
{
	/**
	 * Column positions of the rows handed over by atualizaListaProdutos.
	 */
	interface Colunas
	{
		int ID         = 0;
		int PRODUTO    = 1;
		int PRECO      = 2;
		int QUANTIDADE = 3;
		int TOTAL      = 4;
	}

	final String MASCARA = "###,###.##";
	final String MASCARA_NUMERO = "#########";

	private UIMovimentoPedido _form;

	private CCTextNumerico ccTextNumericoNumero;
	private JButton jButtonIniciar;
	private CCPesquisa ccPesquisaProduto;
	private JButton jButtonCodBarra;
	private CCTabela ccTabelaItens;
	private JButton jButtonAumentar;
	private JButton jButtonDiminuir;
	private JButton jButtonAlterar;
	private JButton jButtonEliminar;
	private CCTextNumerico ccTextNumericoDesconto;
	private CCTextNumerico ccTextNumericoFrete;
	private JLabel jLabelProdutos;
	private JLabel jLabelFrete;
	private JLabel jLabelDesconto;
	private JLabel jLabelTotal;
	private JButton jButtonGravar;
	private JButton jButtonCancelar;
	private JButton jButtonImprimir;
	private BotaoFechar botaoFechar;

	public PanelMovPedido()
	{
		initComponents();
		configurar();
	}

	private void initComponents()
	{
		ccTextNumericoNumero = new CCTextNumerico();
		jButtonIniciar = new JButton("Iniciar");
		ccPesquisaProduto = new CCPesquisa();
		jButtonCodBarra = new JButton("Código de barras");
		ccTabelaItens = new CCTabela();
		jButtonAumentar = new JButton("+");
		jButtonDiminuir = new JButton("-");
		jButtonAlterar = new JButton("Alterar");
		jButtonEliminar = new JButton("Eliminar");
		ccTextNumericoDesconto = new CCTextNumerico();
		ccTextNumericoFrete = new CCTextNumerico();
		jLabelProdutos = new JLabel();
		jLabelFrete = new JLabel();
		jLabelDesconto = new JLabel();
		jLabelTotal = new JLabel();
		jButtonGravar = new JButton("Gravar");
		jButtonCancelar = new JButton("Cancelar");
		jButtonImprimir = new JButton("Imprimir");
		botaoFechar = new BotaoFechar();

		ccTextNumericoNumero.setName("Numero");
		ccTextNumericoNumero.setColumns(9);
		ccTextNumericoDesconto.setName("Desconto");
		ccTextNumericoDesconto.setColumns(9);
		ccTextNumericoFrete.setName("Frete");
		ccTextNumericoFrete.setColumns(9);
		jLabelProdutos.setName("ValorProdutos");
		jLabelFrete.setName("ValorFrete");
		jLabelDesconto.setName("ValorDesconto");
		jLabelTotal.setName("ValorTotal");

		JPanel panelPedido = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panelPedido.add(new JLabel("Pedido"));
		panelPedido.add(ccTextNumericoNumero);
		panelPedido.add(jButtonIniciar);
		panelPedido.add(new JLabel("Produto"));
		panelPedido.add(ccPesquisaProduto);
		panelPedido.add(jButtonCodBarra);

		JPanel panelItens = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panelItens.add(jButtonAumentar);
		panelItens.add(jButtonDiminuir);
		panelItens.add(jButtonAlterar);
		panelItens.add(jButtonEliminar);
		panelItens.add(new JLabel("Desconto"));
		panelItens.add(ccTextNumericoDesconto);
		panelItens.add(new JLabel("Frete"));
		panelItens.add(ccTextNumericoFrete);

		// Captions on the first row, values right below them.
		JPanel panelValores = new JPanel(new GridLayout(2, 4, 8, 2));
		panelValores.add(new JLabel("Produtos"));
		panelValores.add(new JLabel("Frete"));
		panelValores.add(new JLabel("Desconto"));
		panelValores.add(new JLabel("Total"));
		panelValores.add(jLabelProdutos);
		panelValores.add(jLabelFrete);
		panelValores.add(jLabelDesconto);
		panelValores.add(jLabelTotal);

		JPanel panelBotoes = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panelBotoes.add(jButtonGravar);
		panelBotoes.add(jButtonCancelar);
		panelBotoes.add(jButtonImprimir);
		panelBotoes.add(botaoFechar);

		JPanel panelInferior = new JPanel(new BorderLayout());
		panelInferior.add(panelItens, BorderLayout.NORTH);
		panelInferior.add(panelValores, BorderLayout.CENTER);
		panelInferior.add(panelBotoes, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(panelPedido, BorderLayout.NORTH);
		add(new JScrollPane(ccTabelaItens), BorderLayout.CENTER);
		add(panelInferior, BorderLayout.SOUTH);

		jButtonIniciar.addActionListener(evt -> iniciarPedido());
		ccTextNumericoNumero.addActionListener(evt -> iniciarPedido());
		ccPesquisaProduto.adicionarAcao(evt -> incluirProdutoPesquisa());
		jButtonCodBarra.addActionListener(evt -> incluirCodigoBarra());
		jButtonAumentar.addActionListener(evt -> aumentarQuantidade());
		jButtonDiminuir.addActionListener(evt -> diminuirQuantidade());
		jButtonAlterar.addActionListener(evt -> alterarItem());
		jButtonEliminar.addActionListener(evt -> eliminarItem());
		jButtonGravar.addActionListener(evt -> _form.gravar());
		jButtonCancelar.addActionListener(evt -> _form.cancelarPedido());
		jButtonImprimir.addActionListener(evt -> _form.imprimir());
		botaoFechar.addActionListener(evt -> _form.encerrar());

		// Discount and freight go to the form when the field is left after a change, or on Enter.
		FocusAdapter valorAlterado = new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent evt)
			{
				CCTextNumerico campo = (CCTextNumerico) evt.getComponent();
				if (campo.isAlterado())
					informarValor(campo);
			}
		};
		ccTextNumericoDesconto.addFocusListener(valorAlterado);
		ccTextNumericoFrete.addFocusListener(valorAlterado);
		ccTextNumericoDesconto.addActionListener(evt -> informarValor(ccTextNumericoDesconto));
		ccTextNumericoFrete.addActionListener(evt -> informarValor(ccTextNumericoFrete));

		ccTabelaItens.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent evt)
			{
				// A double click with the left button changes the item, like Alterar.
				if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2)
					alterarItem();
			}
		});
		ccTabelaItens.getSelectionModel().addListSelectionListener(evt -> atualizarBotoes());
	}

	private void configurar()
	{
		ccTextNumericoNumero.setMascaraEdicao(MASCARA_NUMERO);
		ccTextNumericoNumero.setInformarAlteracao(false);
		ccTextNumericoDesconto.setMascaraEdicao(MASCARA);
		ccTextNumericoDesconto.setMenorValor(BigDecimal.ZERO);
		ccTextNumericoDesconto.setInformarAlteracao(false);
		ccTextNumericoFrete.setMascaraEdicao(MASCARA);
		ccTextNumericoFrete.setMenorValor(BigDecimal.ZERO);
		ccTextNumericoFrete.setInformarAlteracao(false);

		GeradorPesquisaCad gPesquisa = new GeradorPesquisaCad();
		// 6: produtos
		gPesquisa.setCadastro(6);
		ccPesquisaProduto.setModeloPesquisa(gPesquisa.getModeloPesquisa());
		ccPesquisaProduto.setInformarAlteracao(false);

		CCModeloTabela modelo = new CCModeloTabela()
		{
			@Override
			public boolean isCellEditable(int linha, int coluna)
			{
				return false;
			}
		};
		modelo.setTitulos(new String[] {"Id", "Produto", "Preço", "Quantidade", "Total"});
		ccTabelaItens.setModel(modelo);
		ccTabelaItens.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ccTabelaItens.getColumnModel().getColumn(Colunas.PRODUTO).setPreferredWidth(300);
		ccTabelaItens.getColumnModel().getColumn(Colunas.PRECO).setCellRenderer(new RendererValor(MASCARA));
		ccTabelaItens.getColumnModel().getColumn(Colunas.QUANTIDADE).setCellRenderer(new RendererValor(null));
		ccTabelaItens.getColumnModel().getColumn(Colunas.TOTAL).setCellRenderer(new RendererValor(MASCARA));
		atualizarBotoes();
	}

	public void setForm(UIMovimentoPedido form)
	{
		_form = form;
	}

	/**
	 * Clears the typing of an order: number, product, items, discount, freight and totals. It runs
	 * before setForm, so it must not use the form.
	 */
	public void limparDados()
	{
		ccTextNumericoNumero.setValue(null);
		ccPesquisaProduto.setId(0);
		atualizaListaProdutos(null);
		String zero = FormatoNumerico.aplicar("0", MASCARA);
		atualizaValores(BigDecimal.ZERO, zero, zero, zero);
	}

	/**
	 * Rows of five columns: id, product name, unit price, quantity and line total.
	 */
	public void atualizaListaProdutos(String[][] produtos)
	{
		((CCModeloTabela) ccTabelaItens.getModel()).setConteudo(produtos);
		atualizarBotoes();
	}

	/**
	 * Selects the item at this position and scrolls to it. A position outside the table clears the
	 * selection.
	 */
	public void posicionarListaProdutos(int posicao)
	{
		if (posicao >= 0 && posicao < ccTabelaItens.getRowCount())
		{
			ccTabelaItens.setRowSelectionInterval(posicao, posicao);
			ccTabelaItens.scrollRectToVisible(ccTabelaItens.getCellRect(posicao, 0, true));
		}
		else
			ccTabelaItens.clearSelection();
	}

	/**
	 * Shows the totals. Freight, discount and total come formatted with MASCARA ("1,234.50"); the
	 * products value is formatted here. The discount and freight fields show the order's values too.
	 */
	public void atualizaValores(BigDecimal produtos, String frete, String desconto, String total)
	{
		jLabelProdutos.setText(FormatoNumerico.aplicar(produtos.toString(), MASCARA));
		jLabelFrete.setText(frete);
		jLabelDesconto.setText(desconto);
		jLabelTotal.setText(total);
		ccTextNumericoFrete.setValue(new BigDecimal(frete.replace(",", "")));
		ccTextNumericoDesconto.setValue(new BigDecimal(desconto.replace(",", "")));
	}

	private void iniciarPedido()
	{
		BigDecimal numero = ccTextNumericoNumero.getDecimalValue();
		if (numero == null || numero.signum() <= 0)
		{
			GerenciadorAcoesDesktop.exibirAviso("Informe o número do pedido!");
			return;
		}
		_form.iniciarPedido(numero.longValue());
		// A new order clears the panel, number included, so the number is shown again.
		ccTextNumericoNumero.setValue(numero);
	}

	private void incluirProdutoPesquisa()
	{
		long idProduto = ccPesquisaProduto.getId();
		if (idProduto > 0)
		{
			_form.incluirProduto(idProduto);
			ccPesquisaProduto.setId(0);
		}
	}

	private void incluirCodigoBarra()
	{
		UICodBarra dialogo = new UICodBarra();
		dialogo.visualizar();
		if (dialogo.isOk())
		{
			Produto produto = new RegistroProduto().buscarCodigo(dialogo.getCodigo());
			if (produto == null)
				GerenciadorAcoesDesktop.exibirAviso("Produto não encontrado!");
			else
				_form.incluirProduto(produto.getId());
		}
		dialogo.dispose();
	}

	/**
	 * Asks by how much the selected item grows; the dialog refuses a negative amount.
	 */
	private void aumentarQuantidade()
	{
		int linha = ccTabelaItens.getSelectedRow();
		if (linha < 0)
			return;
		UIAlteraQuantidade dialogo = new UIAlteraQuantidade();
		dialogo.setQuantidade(BigDecimal.ONE);
		dialogo.visualizar();
		if (dialogo.isOk())
		{
			_form.aumentaQuantidade(linha, dialogo.getQuantidade());
			posicionarListaProdutos(linha);
		}
		dialogo.dispose();
	}

	private void diminuirQuantidade()
	{
		int linha = ccTabelaItens.getSelectedRow();
		if (linha >= 0)
		{
			_form.diminuiQuantidade(linha);
			// The item goes when it reaches zero, so the selection stays on the last row left.
			posicionarListaProdutos(Math.min(linha, ccTabelaItens.getRowCount() - 1));
		}
	}

	private void alterarItem()
	{
		int linha = ccTabelaItens.getSelectedRow();
		if (linha >= 0)
		{
			_form.alteraItem(linha);
			posicionarListaProdutos(linha);
		}
	}

	private void eliminarItem()
	{
		int linha = ccTabelaItens.getSelectedRow();
		if (linha >= 0)
			_form.eliminaItem(linha);
	}

	/**
	 * Hands the discount or freight to the form; an empty field counts as zero.
	 */
	private void informarValor(CCTextNumerico campo)
	{
		if (_form == null)
			return;
		BigDecimal valor = campo.getDecimalValue();
		if (valor == null)
			valor = BigDecimal.ZERO;
		if (valor.signum() < 0)
			return;
		if (campo == ccTextNumericoDesconto)
			_form.calcularDesconto(valor);
		else
			_form.calcularFrete(valor);
	}

	/**
	 * The item actions need a selected row.
	 */
	private void atualizarBotoes()
	{
		boolean selecionado = ccTabelaItens.getSelectedRow() >= 0;
		jButtonAumentar.setEnabled(selecionado);
		jButtonDiminuir.setEnabled(selecionado);
		jButtonAlterar.setEnabled(selecionado);
		jButtonEliminar.setEnabled(selecionado);
	}

	/**
	 * Right-aligned numeric cells, formatted with the mask when one is given.
	 */
	private class RendererValor extends DefaultTableCellRenderer
	{
		private final String _mascara;

		RendererValor(String mascara)
		{
			_mascara = mascara;
			setHorizontalAlignment(SwingConstants.RIGHT);
		}

		@Override
		protected void setValue(Object valor)
		{
			String texto = valor == null ? "" : valor.toString();
			setText(_mascara == null || texto.isEmpty() ? texto : FormatoNumerico.aplicar(texto, _mascara));
		}
	}
}
