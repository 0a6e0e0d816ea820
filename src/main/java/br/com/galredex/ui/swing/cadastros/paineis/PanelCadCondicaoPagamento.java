/*
 * Edits a payment condition: acréscimo and desconto percentages from 0 to 99 with mask ##.##, a
 * parcelas count from 1 to 36, and a table of due days, one row per parcela. When the parcelas
 * field loses focus after a change, calcularPrazos rebuilds the table with rows INTERVALO_DIAS
 * apart. The table uses the inner ModeloTabela installed by configurar, and only its prazo column
 * can be edited. Each cell update climbs the container tree and flags the enclosing
 * IPanelEntradaDados as changed, while RendererDecimal draws prazo cells right-aligned with
 * selection colors.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.conversores.FormatoNumerico;
import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.CCTabela;
import br.com.galredex.swing.CCTextNumerico;
import br.com.galredex.swing.CoresSistema;
import br.com.galredex.swing.formularios.IPanelEntradaDados;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PanelCadCondicaoPagamento extends JPanel {
    
	//--------------------------------------------------------------------------------------
	static interface Larguras {
		/**
		 * Minimum column widths in pixels, passed to TableColumn.setMinWidth in configurar.
		 */
		final static int ORDEM = 6;
		final static int PRAZO = 12;
	}
	//-----------------------------------------------------------------------------------------
	public interface Colunas {
		/**
		 * Model column indexes. They also serve as the second index of the String[][] rows that
		 * calcularPrazos builds and that setPrazos and getPrazos exchange.
		 */
		final static int ORDEM = 0;
		final static int PRAZO = 1;		
	}
	//-----------------------------------------------------------------------------------------
	
	final BigDecimal ZERO = new BigDecimal(0);
	final BigDecimal UM = new BigDecimal(1);
	/**
	 * Upper bounds for both percentage fields and for the parcelas field. The matching lower
	 * bounds are ZERO and UM.
	 */
	final BigDecimal LIMITE_PERCENTUAL = new BigDecimal(99);
	final BigDecimal LIMITE_PARCELAS = new BigDecimal(36);
	final String MASCARA_PERCENTUAL = "##.##";
	final String MASCARA_NUMERO = "##";
	/**
	 * Days between consecutive prazos: parcela i, counted from 0, falls due after i * 30 days.
	 */
	final int INTERVALO_DIAS = 30;
	/**
	 * Row width of the arrays built by calcularPrazos, matching the two titles set in configurar.
	 */
	final int NUM_COLUNAS = 2;
	private CCTabela ccTabelaPrazos;
    private CCTextNumerico ccTextNumericoAcrescimo;
    private CCTextNumerico ccTextNumericoDesconto;
    private CCTextNumerico ccTextNumericoParcelas;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
	/**
	 * configurar must run after initComponents. It replaces the placeholder table model with
	 * ModeloTabela, which setPrazos, getPrazos and calcularPrazos all cast to.
	 */
	public PanelCadCondicaoPagamento() {
		initComponents();
		configurar();
	}

	private void initComponents() {
		
        jLabel1 = new JLabel();
        ccTextNumericoAcrescimo = new CCTextNumerico();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        ccTextNumericoDesconto = new CCTextNumerico();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        ccTextNumericoParcelas = new CCTextNumerico();
        jScrollPane1 = new JScrollPane();
        ccTabelaPrazos = new CCTabela();
        jLabel1.setText("Acréscimo");

        ccTextNumericoAcrescimo.setText("cCTextNumerico1");
        ccTextNumericoAcrescimo.setName("Acrescimo"); 
        jLabel2.setText("%");

        jLabel3.setText("Desconto");

        ccTextNumericoDesconto.setText("cCTextNumerico1");
        ccTextNumericoDesconto.setName("Desconto"); 
        jLabel4.setText("%");

        jLabel5.setText("Parcelas");

        ccTextNumericoParcelas.setText("cCTextNumerico1");
        ccTextNumericoParcelas.setName("NumeroParcelas"); 
        // Leaving the parcelas field is the only trigger shown here for regenerating the prazos
        // table.
        ccTextNumericoParcelas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                ccTextNumericoParcelasFocusLost(evt);
            }
        });

        // This four-by-four placeholder model is discarded when configurar installs ModeloTabela.
        ccTabelaPrazos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(ccTabelaPrazos);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel3)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(ccTextNumericoParcelas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ccTextNumericoDesconto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ccTextNumericoAcrescimo, GroupLayout.DEFAULT_SIZE, 49, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextNumericoAcrescimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ccTextNumericoDesconto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(ccTextNumericoParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE))
                .addContainerGap())
        );
    }

    /**
     * Recalculates only when the field reports a change through isAlterado. A recalculation
     * replaces every row, so prazos edited by hand are lost.
     */
    private void ccTextNumericoParcelasFocusLost(FocusEvent evt) {
        
    	if(ccTextNumericoParcelas.isAlterado()) calcularPrazos(); 
    	
    }
    
    public void setAcrescimo(BigDecimal percentual) {
    	
    	ccTextNumericoAcrescimo.setValue(percentual);
    	
    }
    
    public void setDesconto(BigDecimal percentual) {
    	
    	this.ccTextNumericoDesconto.setValue(percentual);
    	
    }
    
    /**
     * The count goes through ConversorTipos and is set as text, not through setValue like the
     * percentage fields.
     */
    public void setNumeroParcelas(int numero) {
    	
    	ConversorTipos conv = new ConversorTipos();
    	conv.setValorBase(numero);
    	ccTextNumericoParcelas.setText(conv.getString());
    	
    }
    
    /**
     * Parses the field's current text through ConversorTipos. The result sets the array size in
     * calcularPrazos.
     */
    public int getNumeroParcelas( ) {
    	
    	ConversorTipos conv = new ConversorTipos();
    	conv.setValorBase(ccTextNumericoParcelas.getText());
    	return conv.getInteger();
    	
    }
    
    /**
     * A null argument is ignored and leaves the current rows in place. Each row is read as {ordem,
     * prazo}, following Colunas.
     */
    public void setPrazos(String [][] colunas) {
    	
    	//mostrará dados na tabela de prazos
    	if(colunas != null) {

    		ModeloTabela modelo = (ModeloTabela) ccTabelaPrazos.getModel();
			modelo.setConteudo(colunas);
    		
    	}
    	
    }
    
    public String [][] getPrazos( ) {
    	
    	// A prazo still being typed in its cell is kept too.
    	if(ccTabelaPrazos.isEditing()) ccTabelaPrazos.getCellEditor().stopCellEditing();
    	// The cast only succeeds once configurar has installed ModeloTabela.
    	ModeloTabela modelo = (ModeloTabela) ccTabelaPrazos.getModel();
    	return modelo.getConteudo();
    	
    }

    private void configurar( ) {
    	
    	ccTextNumericoAcrescimo.setMenorValor(ZERO);
    	ccTextNumericoAcrescimo.setMaiorValor(LIMITE_PERCENTUAL);
    	ccTextNumericoAcrescimo.setMascaraEdicao(MASCARA_PERCENTUAL);
    	ccTextNumericoDesconto.setMenorValor(ZERO);
    	ccTextNumericoDesconto.setMaiorValor(LIMITE_PERCENTUAL);
    	ccTextNumericoDesconto.setMascaraEdicao(MASCARA_PERCENTUAL);
    	ccTextNumericoParcelas.setMenorValor(UM);
    	ccTextNumericoParcelas.setMaiorValor(LIMITE_PARCELAS);
    	ccTextNumericoParcelas.setMascaraEdicao(MASCARA_NUMERO);
    	
    	//prepara a tabela de prazos de pagamentos
    	//preparando a tabela dos prazos
    	ModeloTabela modeloTabela = new ModeloTabela(); 
    	modeloTabela.setTitulos(new String [] {"Ordem", "Prazo"});
    	ccTabelaPrazos.setModel(modeloTabela);
    	TableColumn coluna;
    	coluna = ccTabelaPrazos.getColumnModel().getColumn(Colunas.ORDEM);
    	coluna.setMinWidth(Larguras.ORDEM);
    	coluna = ccTabelaPrazos.getColumnModel().getColumn(Colunas.PRAZO);
    	coluna.setMinWidth(Larguras.PRAZO);
    	
		// The prazo column gets its own editor field: up to three digits and at least zero, with
		// no upper bound set. Its own change reporting is turned off; instead,
		// ModeloTabela.fireTableCellUpdated marks the form as changed.
		CCTextNumerico ccTextNumericoValor = new CCTextNumerico();
    	
    	ccTextNumericoValor.setInformarAlteracao(false);
    	ccTextNumericoValor.setMascaraEdicao("###");
    	ccTextNumericoValor.setMenorValor(BigDecimal.ZERO);
		ccTabelaPrazos.getColumnModel().getColumn(Colunas.PRAZO).setCellEditor(new DefaultCellEditor(ccTextNumericoValor));
		// Every prazo cell is drawn by RendererDecimal, which formats the value with mask "###".
		ccTabelaPrazos.getColumnModel().getColumn(Colunas.PRAZO).setCellRenderer(new RendererDecimal());
    	
    }
    
    /**
     * Example: 3 parcelas give the rows ("1","0"), ("2","30") and ("3","60"), each value passed
     * through the "##" mask. At the maximum of 36, the last prazo is 35 * 30 = 1050. A count of 0
     * produces an empty table.
     */
    private void calcularPrazos( ) {
    	
    	//preenche automaticamente a tabela de prazos de pagamentos
    	int numParcelas = getNumeroParcelas();
    	String[][] colunas = new String[numParcelas][NUM_COLUNAS];
       	for(int i = 0; i < numParcelas; i++) {
       		
       		colunas[i][Colunas.ORDEM] = FormatoNumerico.aplicar(String.valueOf(i + 1), MASCARA_NUMERO);
       		int prazo = i * INTERVALO_DIAS;
       		colunas[i][Colunas.PRAZO] = FormatoNumerico.aplicar(String.valueOf(prazo), MASCARA_NUMERO);
       		
    	}
    	
    	((ModeloTabela) ccTabelaPrazos.getModel()).setConteudo(colunas);
    	
    }

    
	/**
	 * Table model owned by this panel, with the Ordem and Prazo titles set in configurar.
	 */
	class ModeloTabela extends CCModeloTabela {
		
		
		/**
		 * Only the prazo column can be edited; ordem is always the generated sequence.
		 */
		public boolean isCellEditable(int row, int col) {
				
			boolean editavel = false;
			if(col == Colunas.PRAZO) editavel = true;		
			return editavel;
			
		}
		
		/**
		 * super notifies the table's listeners first, then the enclosing form is marked as changed
		 * for every cell update.
		 */
		public void fireTableCellUpdated(int row, int col) {
			
			super.fireTableCellUpdated(row, col);
			informarAlteracao();
			
		}
		
		/**
		 * Starts at this panel's parent and climbs at most 10 more levels looking for an
		 * IPanelEntradaDados. If the direct parent matches, the loop never runs and nivel stays
		 * 10, so the form is marked. A match reached only on the tenth step leaves nivel at 0 and
		 * is not marked. setAlterado is called only when the flag is still false.
		 */
		private void informarAlteracao( ) {
			
			final int NIVEIS_CONTAINERS = 10;
			Container painel = PanelCadCondicaoPagamento.this.getParent();
			int nivel = NIVEIS_CONTAINERS;
			while(painel != null && !(painel instanceof IPanelEntradaDados) && nivel > 0) {
				painel = painel.getParent();
				//apenas uma segurança
				nivel -= 1;
			}
			if(nivel > 0 && painel != null) {
				
				IPanelEntradaDados panelCadastro = (IPanelEntradaDados) painel;
				if(!panelCadastro.getAlterado()) panelCadastro.setAlterado(true);
				
			}
			
		}
		
	}
	
    public class RendererDecimal implements TableCellRenderer {

		/**
		 * The value is cast to String, so cells must hold strings, as calcularPrazos and setPrazos
		 * supply. A new label is built on every call. setOpaque(true) is required for the
		 * background color to be painted.
		 */
		public Component getTableCellRendererComponent(JTable jTable,
				Object object, boolean isSelected, boolean hasFocus, int row, int column) {

			String numero = (String) object;
			
			JLabel labelNumero = new JLabel(FormatoNumerico.aplicar(numero, "###"));
			labelNumero.setOpaque(true);
			labelNumero.setHorizontalAlignment(JLabel.RIGHT);
			
	       	if(isSelected) {

	    		// A selected cell gets the SELECIONADO color and a black line border. Other cells
	    		// get the NORMAL color and no border.
	    		mudaCorControle(labelNumero, CoresSistema.SELECIONADO);
	    		labelNumero.setBorder(BorderUIResource.getBlackLineBorderUIResource());
	    		
	    	} else {
	    		
	    		mudaCorControle(labelNumero, CoresSistema.NORMAL);
	    		labelNumero.setBorder(null);
	    		
	    	}
	
	       	
	       	return labelNumero;
			
		} 
		
		/**
		 * Turns the padrao code into a Color through CoresSistema.corPadrao.
		 */
		private void mudaCorControle(JLabel label, int padrao) {
			
			label.setBackground(CoresSistema.corPadrao(padrao));
			
		}		

	}
	
}
