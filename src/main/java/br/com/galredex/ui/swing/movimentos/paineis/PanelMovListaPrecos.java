/*
 * Edits prices in a price list that starts at a chosen date and hour, shown as a table of price,
 * product, unit and code where only the price column can be edited. Leaving a changed date or hour
 * asks the owning UIMovimentoListaPrecos, set through setPainelPrincipal, to redisplay its data.
 * The fetch button fills the table with rows taken from that owner. Replacing the table content
 * disables the button again. Any cell update reported by the table model marks the enclosing
 * IPanelEntradaDados as altered. getProdutos hands back only code/price pairs.
 */
package br.com.galredex.ui.swing.movimentos.paineis;

import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.swing.CCDataField;
import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.ControleExcecoes;
import br.com.galredex.swing.CoresSistema;
import br.com.galredex.swing.formularios.IPanelEntradaDados;
import br.com.galredex.swing.formularios.IPanelEntradaMovimento;
import br.com.galredex.swing.formularios.UIMovimento;
import br.com.galredex.ui.swing.movimentos.UIMovimentoListaPrecos;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PanelMovListaPrecos extends javax.swing.JPanel implements IPanelEntradaMovimento
{
	/**
	 * Model column indexes; they must match the order of the titles set in configurar.
	 */
	interface Colunas
	{
		int VALOR  = 0;
		int NOME   = 1;
		int UNIDADE= 2;
		int CODIGO = 3; 
	}

	/**
	 * Minimum widths passed to setMinWidth, which Swing takes in pixels.
	 */
	interface Larguras
	{
		int VALOR  = 12; 
		int NOME   = 299;
		int UNIDADE= 10;
		int CODIGO = 10; 
	}
	
	/**
	 * Highest hour accepted, so valid hours run from 0 to 23.
	 */
	final int MAIOR_HORA = 23;

	UIMovimentoListaPrecos _painelPrincipal;
	
	private CCDataField cCDataFieldInicio;
	private CCTabela ccTabelaLista;
	private CCTextNumerico ccTextNumericoHora;
	private JButton jButtonBuscar;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JScrollPane jScrollPane1;

	public PanelMovListaPrecos() 
	{
		initComponents();
		configurar();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {//GEN-BEGIN:initComponents
		cCDataFieldInicio = new CCDataField();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jScrollPane1 = new JScrollPane();
		ccTabelaLista = new CCTabela();
		ccTextNumericoHora = new CCTextNumerico();
		jButtonBuscar = new JButton();

		cCDataFieldInicio.setName("DataInicial"); // NOI18N
		cCDataFieldInicio.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				cCDataFieldInicioFocusLost(evt);
			}
		});

		jLabel1.setText("Início");

		jLabel2.setText("Hora");

		// Placeholder model only; configurar replaces it with ModeloTabela, which the casts in
		// setProdutos and getProdutos need.
		ccTabelaLista.setModel(new DefaultTableModel(new Object[][] { {},
				{}, {}, {} },
				new String[] {

				}));
		jScrollPane1.setViewportView(ccTabelaLista);

		ccTextNumericoHora.setText("cCTextNumerico1");
		ccTextNumericoHora.setName("HoraInicial"); // NOI18N
		// Leaving a changed hour shows the list that starts then, as the date does.
		ccTextNumericoHora.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				if (ccTextNumericoHora.isAlterado())
					_painelPrincipal.exibirDados();
			}
		});

		jButtonBuscar.setText("Buscar produtos");
		// Starts disabled; setBuscaProdutos turns it on and loading content turns it off.
		jButtonBuscar.setEnabled(false);
		jButtonBuscar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonBuscarActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								jScrollPane1, GroupLayout.DEFAULT_SIZE, 468,
								Short.MAX_VALUE).addGroup(
								layout.createSequentialGroup().addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel1).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cCDataFieldInicio,
												GroupLayout.PREFERRED_SIZE, 110,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel2).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(ccTextNumericoHora,
												GroupLayout.PREFERRED_SIZE, 36,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												87, Short.MAX_VALUE).addComponent(
												jButtonBuscar))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE).addComponent(
										ccTextNumericoHora,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addComponent(
										jLabel2).addComponent(jButtonBuscar)).addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.TRAILING).addComponent(
										jLabel1).addComponent(cCDataFieldInicio,
										GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE))).addGap(11,
						11, 11).addComponent(jScrollPane1,
						GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE).addContainerGap()));
	}//GEN-END:initComponents

	
	private void jButtonBuscarActionPerformed (ActionEvent evt)
	{
		setProdutos(_painelPrincipal.getProdutos());
	}
	
	private void cCDataFieldInicioFocusLost (java.awt.event.FocusEvent evt)
	{
		if (cCDataFieldInicio.isAlterado())
		{
			_painelPrincipal.exibirDados();
			// After a date change, focus moves to the hour so the start time can be set next.
			ccTextNumericoHora.requestFocusInWindow();
		}
	}
	
	public void setDataInicio(Date data)
	{
		cCDataFieldInicio.setDate(data);
	}
	
	public void setHoraInicio(int hora)
	{
		// Hours outside 0..23 are ignored and the field keeps its previous value; e.g. 24 changes
		// nothing.
		if (hora>=0 && hora<=MAIOR_HORA)
			ccTextNumericoHora.setValue(hora);
	}

	public int getHoraInicio()
	{
		int hora = 0;
		// Any exception while reading the typed number goes to ControleExcecoes and the hour falls
		// back to 0.
		Number horaDigitada = ccTextNumericoHora.getNumberValue();
		try
		{
			hora = horaDigitada.intValue();
		}
		catch (Exception e)
		{
			ControleExcecoes.capturarExcecao(e);
		}
		return hora;
	}

	public void setProdutos(String[][] produtos)
	{
		// A null array leaves the current rows untouched.
		if (produtos != null)
		{
			ModeloTabela modelo = (ModeloTabela) ccTabelaLista.getModel();
			modelo.setConteudo(produtos);
		}
	}

	public String[][] getProdutos()
	{
		ModeloTabela modelo = (ModeloTabela) ccTabelaLista.getModel();
		return modelo.getConteudo();
	}

	public void setBuscaProdutos(boolean indicador)
	{
		jButtonBuscar.setEnabled(indicador);
	}
	
	private void configurar()
	{
		ModeloTabela modeloTabela = new ModeloTabela();
		modeloTabela.setTitulos(new String[] {"Preço","Produto","Unidade","Código"});
		ccTabelaLista.setModel(modeloTabela);
		// Each column's minimum width is set by its index from Colunas.
		TableColumn coluna = ccTabelaLista.getColumnModel().getColumn(Colunas.VALOR);
		coluna.setMinWidth(Larguras.VALOR);
		coluna = ccTabelaLista.getColumnModel().getColumn(Colunas.NOME);
		coluna.setMinWidth(Larguras.NOME);
		coluna = ccTabelaLista.getColumnModel().getColumn(Colunas.UNIDADE);
		coluna.setMinWidth(Larguras.UNIDADE);
		coluna = ccTabelaLista.getColumnModel().getColumn(Colunas.CODIGO);
		coluna.setMinWidth(Larguras.CODIGO);
		// Two-digit mask with bounds 0 and MAIOR_HORA, matching the range setHoraInicio accepts.
		ccTextNumericoHora.setMascaraEdicao("##");
		ccTextNumericoHora.setMenorValor(BigDecimal.ZERO);
		ccTextNumericoHora.setMaiorValor(new BigDecimal(MAIOR_HORA));
		CCTextNumerico ccTextNumericoValor = new CCTextNumerico();
		ccTextNumericoValor.setMascaraEdicao("###,###.##");
		ccTextNumericoValor.setMenorValor(BigDecimal.ZERO);
		// Prices are edited through a numeric field that rejects negatives, and shown with
		// RendererDecimal.
		ccTabelaLista.getColumnModel().getColumn(Colunas.VALOR).setCellEditor(new DefaultCellEditor(ccTextNumericoValor));
		ccTabelaLista.getColumnModel().getColumn(Colunas.VALOR).setCellRenderer(new RendererDecimal());
	}

	public void setPainelPrincipal(UIMovimento painelPrincipal)
	{
		_painelPrincipal = (UIMovimentoListaPrecos) painelPrincipal;
	}

	class ModeloTabela extends CCModeloTabela
	{
		public void setConteudo(String[][] celulas)
		{
			super.setConteudo(celulas);
			// Loading rows disables the fetch button, so products are not fetched again until
			// setBuscaProdutos enables it.
			jButtonBuscar.setEnabled(false);
		}
		
		// Devolve apenas os pares código/preço de cada linha
		public String[][] getConteudo()
		{
			String todasCelulas[][] = super.getConteudo();
			int tam = todasCelulas.length;
			String celulas[][] = new String[tam][2]; 
			for (int i=0; i<tam; i++)
			{
				// E.g. a row {"10.50", "Rice", "KG", "7"} becomes {"7", "10.50"}, code first and
				// price second.
				celulas[i][0] = todasCelulas[i][Colunas.CODIGO];
				celulas[i][1] = todasCelulas[i][Colunas.VALOR];
			}
			return celulas;
		}
		
		public boolean isCellEditable(int row, int col)
		{
			boolean editavel = false;
			// Only the price column is editable; product, unit and code are read-only.
			if (col==Colunas.VALOR)
			    editavel = true;
			return editavel;
		}
		
		public void fireTableCellUpdated(int row, int col) 
		{
			super.fireTableCellUpdated(row, col);
			// Overriding the notification means every cell update the model reports also flags the
			// form as changed.
			informarAlteracao();
		}

		// Sobe na hierarquia de containers até o painel de entrada de dados e o marca como alterado
		private void informarAlteracao() 
		{
			// Checks the parent and up to nine more ancestors, ten containers in all; e.g. a match
			// at the third ancestor leaves nivel at 8 and is marked, while no match within ten
			// leaves the flag untouched.
			int NIVEIS_CONTAINERS = 10;
			
			Container painel = PanelMovListaPrecos.this.getParent();
			int nivel = NIVEIS_CONTAINERS;
			while (painel != null && !(painel instanceof IPanelEntradaDados) && nivel>0)
			{
				painel = painel.getParent();
				nivel--;
			}
			
			if (nivel>0 && painel != null)
			{
				IPanelEntradaDados panelCadastro = (IPanelEntradaDados) painel;
				// The flag is set only when it is still false.
				if (!panelCadastro.getAlterado())
					panelCadastro.setAlterado(true);
			}
		}
	}

	public class RendererDecimal implements TableCellRenderer 
	{
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, 
				boolean isSelected, 
				boolean hasFocus, 
				int row,
				int column) 
		{

			// Cells hold text, since the model is filled from String[][], so the value is cast to
			// String.
			String numero = (String) value;
			// A new label is built on each call; the display mask has no thousands separator,
			// unlike the editor's "###,###.##".
			JLabel labelNumero = new JLabel( FormatoNumerico.aplicar(numero,"######.##") );
			labelNumero.setOpaque(true);
			
			labelNumero.setHorizontalAlignment(SwingConstants.RIGHT);  
			
			// A selected cell gets the selection colour and a black line border; others use the
			// normal colour with no border.
			if (isSelected)
			{
				mudaCorControle(labelNumero, CoresSistema.SELECIONADO);
				labelNumero.setBorder(BorderUIResource.getBlackLineBorderUIResource());
			}
			else
			{
				mudaCorControle(labelNumero, CoresSistema.NORMAL);
				labelNumero.setBorder(null);
			}
			return labelNumero;
		}

		private void mudaCorControle (JLabel label, int padrao)
		{
			label.setBackground(CoresSistema.corPadrao(padrao));
		}
		
	}
	
}
