/*
 * Builds a Swing form for a fiscal operation record, with a CFOP link and search, seven
 * checkboxes, and a wrapped text area for additional information, all in one left-aligned column.
 * The constructor first creates and lays out the components, then wires the CFOP link and search
 * to two generators that both receive the same number. The public setters and getters only pass
 * values to and from those components. The panel keeps no copy of any value.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.swing.CCCheckbox;
import br.com.galredex.swing.CCLink;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCTextArea;
import br.com.galredex.ui.acoes.GeradorAcoes;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class PanelCadOperacaoFiscal extends JPanel {

    public PanelCadOperacaoFiscal() {
        initComponents();

        // Order matters here: configurar uses ccLinkCFOP and ccPesquisaCFOP, which stay null until
        // initComponents has created them, so swapping these two calls would throw a
        // NullPointerException.
        configurar();
    }

    /**
     * Creates each component, sets its caption and its component name, then places everything with
     * a GroupLayout bound to this panel. The names are set separately from the captions and differ
     * from the field names (the ICMS box, for example, is named GeraICMS), so renaming one changes
     * what getName returns for that component.
     */
    private void initComponents() {

        ccLinkCFOP = new CCLink();
        ccPesquisaCFOP = new CCPesquisa();
        ccCheckboxEstoque = new CCCheckbox();
        ccCheckboxFinanceiro = new CCCheckbox();
        ccCheckboxICMS = new CCCheckbox();
        ccCheckboxIPI = new CCCheckbox();
        ccCheckboxISS = new CCCheckbox();
        ccCheckboxAlteraCusto = new CCCheckbox();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        ccTextAreaInfoAdicional = new CCTextArea();
        ccCheckboxConsignacao = new CCCheckbox();

        ccLinkCFOP.setText("CFOP");

        ccCheckboxEstoque.setText("Movimenta estoque");
        ccCheckboxEstoque.setName("Estoque");

        ccCheckboxFinanceiro.setText("Gera financeiro");
        ccCheckboxFinanceiro.setName("Financeiro");

        ccCheckboxICMS.setText("ICMS");
        ccCheckboxICMS.setName("GeraICMS");

        ccCheckboxIPI.setText("IPI");
        ccCheckboxIPI.setName("GeraIPI");

        ccCheckboxISS.setText("ISS");
        ccCheckboxISS.setName("GeraISS");

        ccCheckboxAlteraCusto.setText("Altera Custo");
        ccCheckboxAlteraCusto.setName("AlteraCusto");

        jLabel6.setText("Informação Adicional");

        // Twenty columns and five rows only set the preferred size of the text area. Line wrap
        // makes long text break at the visible width instead of scrolling sideways.
        ccTextAreaInfoAdicional.setColumns(20);
        ccTextAreaInfoAdicional.setLineWrap(true);
        ccTextAreaInfoAdicional.setRows(5);
        ccTextAreaInfoAdicional.setName("InfoAdicional");
        // The text area is shown through the scroll pane, so the layout adds jScrollPane1, not the
        // text area itself.
        jScrollPane1.setViewportView(ccTextAreaInfoAdicional);

        ccCheckboxConsignacao.setText("Consignação");
        ccCheckboxConsignacao.setName("Consignacao");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally every row starts at the same leading edge, and the scroll pane is fixed at
        // 279 pixels wide. Estoque and Consignacao share one row, as do the CFOP link and its
        // search. The trailing container gap can grow without limit, so extra width stays empty at
        // the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ccCheckboxEstoque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccCheckboxConsignacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxISS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxFinanceiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ccLinkCFOP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccPesquisaCFOP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ccCheckboxAlteraCusto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(ccCheckboxIPI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxICMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the rows stack top to bottom, with no gap between the Estoque row and
        // Financeiro. Only the scroll pane has an unbounded maximum height (preferred 81), so any
        // extra height goes to the text area.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(ccPesquisaCFOP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccLinkCFOP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ccCheckboxEstoque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccCheckboxConsignacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(ccCheckboxFinanceiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxICMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxIPI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxISS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccCheckboxAlteraCusto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Replaces the whole text of the area. getInfoAdicional returns what is shown there, including
     * any edits the user has made since.
     */
    public void setInfoAdicional(String texto) {
        ccTextAreaInfoAdicional.setText(texto);
    }

    public String getInfoAdicional() {
        return ccTextAreaInfoAdicional.getText();
    }

    /**
     * Shows the CFOP with this id; zero or a negative id clears the search.
     */
    public void setCFOP(long id) {
        ccPesquisaCFOP.setId(id);
    }

    /**
     * The id the search holds, 0 when it is empty.
     */
    public long getCFOP() {
        return ccPesquisaCFOP.getId();
    }

    /**
     * This setter and each one down to setAlteraCusto only sets the selection of one checkbox. The
     * panel keeps no copy of the flag.
     */
    public void setEstoque(boolean indicador) {
        ccCheckboxEstoque.setSelected(indicador);
    }

    public void setConsignacao(boolean indicador) {
        ccCheckboxConsignacao.setSelected(indicador);
    }

    public void setFinanceiro(boolean indicador) {
        ccCheckboxFinanceiro.setSelected(indicador);
    }

    public void setICMS(boolean indicador) {
        ccCheckboxICMS.setSelected(indicador);
    }

    public void setIPI(boolean indicador) {
        ccCheckboxIPI.setSelected(indicador);
    }

    public void setISS(boolean indicador) {
        ccCheckboxISS.setSelected(indicador);
    }

    public void setAlteraCusto(boolean indicador) {
        ccCheckboxAlteraCusto.setSelected(indicador);
    }

    /**
     * Connects the CFOP link to an action that shows a form, and the CFOP search to a search
     * model. Both generators receive the same number, 19, so changing it in one place but not the
     * other would configure the link and the search from different values.
     */
    private void configurar() {
        GeradorAcoes acoes = new GeradorAcoes();
        acoes.setForm(19);
        ccLinkCFOP.setAcaoForm(acoes.getAcaoExibirForm());

        GeradorPesquisaCad pesquisa = new GeradorPesquisaCad();
        pesquisa.setCadastro(19);
        ccPesquisaCFOP.setModeloPesquisa(pesquisa.getModeloPesquisa());
    }

    private CCCheckbox ccCheckboxAlteraCusto;
    private CCCheckbox ccCheckboxConsignacao;
    private CCCheckbox ccCheckboxEstoque;
    private CCCheckbox ccCheckboxFinanceiro;
    private CCCheckbox ccCheckboxICMS;
    private CCCheckbox ccCheckboxIPI;
    private CCCheckbox ccCheckboxISS;
    private CCLink ccLinkCFOP;
    private CCPesquisa ccPesquisaCFOP;
    private CCTextArea ccTextAreaInfoAdicional;
    private JLabel jLabel6;
    private JScrollPane jScrollPane1;
}
