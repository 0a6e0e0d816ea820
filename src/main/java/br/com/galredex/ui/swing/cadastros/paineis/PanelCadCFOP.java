/*
 * Holds the fields of a CFOP entry: a one-digit operação bounded 1 to 7, a three-digit detalhe
 * bounded 100 to 999, an entrada/saída radio pair and two flags. The constructor builds the
 * controls in initComponents and only then applies masks and bounds in configurar, because
 * configurar dereferences the fields created there. Callers fill the panel through the setters.
 * Movimento is the only value read back, as "E" or "S".
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCCheckbox;
import br.com.galredex.swing.CCRadioButton;
import br.com.galredex.swing.CCTextNumerico;

import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelCadCFOP extends JPanel {
	
	/**
	 * Both radio buttons share this group, so selecting one clears the other. This is why
	 * getMovimento can decide from Entrada's state alone.
	 */
	private ButtonGroup buttonGroupMovimento;
    private CCCheckbox ccCheckboxDentroEstado;
    private CCCheckbox ccCheckboxEstrangeiro;
    private CCRadioButton ccRadioButtonEntrada;
    private CCRadioButton ccRadioButtonSaida;
    private CCTextNumerico ccTextNumericoDetalhe;
    private CCTextNumerico ccTextNumericoOperacao;
    private JLabel jLabel1;
    private JLabel jLabel2;
	
	/**
	 * Order matters: configurar calls methods on the text fields, which are still null until
	 * initComponents has created them.
	 */
	public PanelCadCFOP() {
		initComponents();
		configurar();
	}

	private void initComponents() {
		
        buttonGroupMovimento = new ButtonGroup();
        jLabel1 = new JLabel();
        ccTextNumericoOperacao = new CCTextNumerico();
        jLabel2 = new JLabel();
        ccTextNumericoDetalhe = new CCTextNumerico();
        ccCheckboxDentroEstado = new CCCheckbox();
        ccCheckboxEstrangeiro = new CCCheckbox();
        ccRadioButtonEntrada = new CCRadioButton();
        ccRadioButtonSaida = new CCRadioButton();
        jLabel1.setText("Operação");

        // This placeholder text stays visible until setOperacao replaces it. The same holds for
        // the detalhe field and setDetalhe.
        ccTextNumericoOperacao.setText("cCTextNumerico1");
        ccTextNumericoOperacao.setName("Operacao"); 
        jLabel2.setText("Detalhe");

        ccTextNumericoDetalhe.setText("cCTextNumerico2");
        ccTextNumericoDetalhe.setName("Detalhe"); 
        ccCheckboxDentroEstado.setText("Dentro do estado");
        ccCheckboxDentroEstado.setName("DentroEstado"); 
        ccCheckboxEstrangeiro.setText("Mercado estrangeiro");
        ccCheckboxEstrangeiro.setName("Estrangeiro"); 
        buttonGroupMovimento.add(ccRadioButtonEntrada);
        // Entrada starts selected, so getMovimento returns "E" before any call to setMovimento.
        ccRadioButtonEntrada.setSelected(true);
        ccRadioButtonEntrada.setText("Entrada");
        buttonGroupMovimento.add(ccRadioButtonSaida);
        ccRadioButtonSaida.setText("Saída");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The trailing gap with maximum Short.MAX_VALUE takes up any extra width, so the controls
        // stay packed at the left instead of stretching.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ccCheckboxEstrangeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxDentroEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccTextNumericoOperacao, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccTextNumericoDetalhe, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ccRadioButtonEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccRadioButtonSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Stacks four rows from the top: the operação and detalhe labels and fields aligned on
        // their baseline, then the radio pair, then each checkbox on its own row. The final
        // flexible gap takes up any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextNumericoOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextNumericoDetalhe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ccRadioButtonEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccRadioButtonSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxDentroEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxEstrangeiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
    
    /**
     * Writes the int as text with no range check here, so 5 shows as "5" and 12 as "12". The 1 to
     * 7 bounds are only given to the field in configurar.
     */
    public void setOperacao(int codigo) {
    	
    	ccTextNumericoOperacao.setText(String.valueOf(codigo));
    	
    }
    
    /**
     * Only the exact string "E" selects Entrada. Any other value, including "S" or a lower-case
     * "e", selects Saída, and null throws NullPointerException from equals.
     */
    public void setMovimento(String movimento) {
    	
    	if(movimento.equals("E")) {
    	
    		ccRadioButtonEntrada.setSelected(true);
    		ccRadioButtonSaida.setSelected(false);
    		
    	} else {
    		
    		ccRadioButtonEntrada.setSelected(false);
    		ccRadioButtonSaida.setSelected(true);
    		
    	}
    	
    }
    
    /**
     * Reverses setMovimento only for "E" and "S": after setMovimento("X") this returns "S".
     */
    public String getMovimento() { 
    	
    	if(ccRadioButtonEntrada.isSelected()) return "E";
    	return "S";
    	
    }
    
    /**
     * Stores the string unchanged, unlike setOperacao, which converts an int.
     */
    public void setDetalhe(String codigo) {
    	
    	ccTextNumericoDetalhe.setText(codigo);
    	
    }
    
    public void setDentroEstado(boolean indicador) {
    	
    	ccCheckboxDentroEstado.setSelected(indicador);
    	
    }
    
    public void setEstrangeiro(boolean indicador) {
    	
    	ccCheckboxEstrangeiro.setSelected(indicador);
    	
    }
    
    /**
     * The edit masks match the bounds in digit count: "#" allows one digit for 1 to 7, and "###"
     * allows three digits for 100 to 999.
     */
    private void configurar( ) {
    	
    	ccTextNumericoOperacao.setMascaraEdicao("#");
    	ccTextNumericoOperacao.setMenorValor(new BigDecimal(1));
    	ccTextNumericoOperacao.setMaiorValor(new BigDecimal(7));
    	ccTextNumericoDetalhe.setMascaraEdicao("###");
    	ccTextNumericoDetalhe.setMenorValor(new BigDecimal(100));
    	ccTextNumericoDetalhe.setMaiorValor(new BigDecimal(999));
    	
    }

}
