/*
 * Turns an order into a fixed list of text lines when the object is built, then prints that list
 * in pages. print works out how many lines fit on a page and draws only the slice for the
 * requested page, so repeated calls for the same page draw the same lines.
 */
package br.com.galredex.ui.swing.movimentos;

import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.modelos.ItemOrcamento;
import br.com.galredex.modelos.Orcamento;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

/**
 * Printed page of an order: its number, one line per item (id, product, price, quantity, total)
 * and the totals. Lines that do not fit on a page go on to the next one.
 */
public class ImpressaoPedido implements Printable
{
	final private String MASCARA = "###,###.##";
	final private String FORMATO_LINHA = "%-8s %-36s %12s %10s %12s";
	final private Font FONTE = new Font(Font.MONOSPACED, Font.PLAIN, 9);

	private final List<String> _linhas = new ArrayList<String>();

	public ImpressaoPedido(Orcamento orcamento)
	{
		_linhas.add("Pedido " + orcamento.getNumero());
		_linhas.add("");
		_linhas.add(String.format(FORMATO_LINHA, "Id", "Produto", "Preço", "Quantidade", "Total"));
		for (int i = 0; i < orcamento.getNumeroItens(); i++)
		{
			ItemOrcamento item = orcamento.getItem(i);
			String nome = item.getProduto().getNome();
			// %-36s pads but never cuts, so a longer name is cut here to keep the number columns
			// in place.
			if (nome.length() > 36)
				nome = nome.substring(0, 36);
			_linhas.add(String.format(FORMATO_LINHA, item.getProduto().getId(), nome,
					formatar(item.getValorUnitario().toString()), item.getQuantidade().toPlainString(),
					formatar(item.getValorTotal().toString())));
		}
		_linhas.add("");
		_linhas.add(String.format("%-12s %14s", "Produtos", formatar(orcamento.getValorProdutos().toString())));
		_linhas.add(String.format("%-12s %14s", "Frete", formatar(orcamento.getValorFrete().toString())));
		_linhas.add(String.format("%-12s %14s", "Desconto", formatar(orcamento.getValorDesconto().toString())));
		_linhas.add(String.format("%-12s %14s", "Total", formatar(orcamento.getValorTotal().toString())));
	}

	private String formatar(String valor)
	{
		return FormatoNumerico.aplicar(valor, MASCARA);
	}

	@Override
	public int print(Graphics grafico, PageFormat formato, int pagina)
	{
		grafico.setFont(FONTE);
		FontMetrics metricas = grafico.getFontMetrics();
		int alturaLinha = metricas.getHeight();
		// With an imageable height of 720 points and a line height of 12, 60 lines fit. At least
		// one line per page is kept, even if a line is taller than the area.
		int linhasPagina = Math.max(1, (int) (formato.getImageableHeight() / alturaLinha));
		int primeira = pagina * linhasPagina;
		if (primeira >= _linhas.size())
			return NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) grafico;
		g2.translate(formato.getImageableX(), formato.getImageableY());
		// drawString places text by its baseline, so the first line starts one ascent down to stay
		// inside the printable area.
		int y = metricas.getAscent();
		for (int i = primeira; i < _linhas.size() && i < primeira + linhasPagina; i++)
		{
			g2.drawString(_linhas.get(i), 0, y);
			y += alturaLinha;
		}
		return PAGE_EXISTS;
	}
}
