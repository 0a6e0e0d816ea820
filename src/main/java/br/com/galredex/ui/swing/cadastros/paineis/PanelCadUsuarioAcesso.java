/*
 * Shows a user's default access (Bloqueado or Liberado) and a table of every form in which the
 * user may be marked as an exception, and keeps both in step with a Usuario model. The constructor
 * loads the forms from RegistroFormulario into a parallel list whose index i is table row i.
 * setModelo copies the model's access and stored exceptions onto the radio buttons and rows. A
 * single click toggles a row's active flag and marks the enclosing IPanelEntradaDados as changed.
 * coletarExcecoes rebuilds a user's exceptions from the active rows.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.controles.RegistroFormulario;
import br.com.galredex.modelos.Formulario;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.modelos.UsuarioExcecao;
import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.CoresSistema;
import br.com.galredex.swing.formularios.IPanelEntradaDados;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PanelCadUsuarioAcesso extends javax.swing.JPanel {
    /**
     * User being edited; the Bloqueado listener writes access straight into it, and configurar
     * sets a blank Usuario so it is not null before setModelo is called.
     */
    private Usuario _modelo;	
    /**
     * One entry per form, where index i is table row i; stays null until preencherTabela finds at
     * least one form, so when it is not null it is never empty.
     */
    private ArrayList<ExcecaoFormulario> _excecoes;
		
    @SuppressWarnings("LeakingThisInConstructor")
    public PanelCadUsuarioAcesso() {
        // initComponents must come first because configurar replaces the table model and sets
        // column widths on ccTabelaExcecoes.
        initComponents();
        configurar();
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupAcesso = new javax.swing.ButtonGroup();
        jLabel3 = new javax.swing.JLabel();
        ccRadioButtonBloqueado = new br.com.galredex.swing.CCRadioButton();
        ccRadioButtonLiberado = new br.com.galredex.swing.CCRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ccTabelaExcecoes = new br.com.galredex.swing.CCTabela();

        jLabel3.setText("Padrão");

        buttonGroupAcesso.add(ccRadioButtonBloqueado);
        // Selected before the listener is added, so this call does not reach the handler while
        // _modelo is still unset.
        ccRadioButtonBloqueado.setSelected(true);
        ccRadioButtonBloqueado.setText("Bloqueado");
        // Only Bloqueado has a listener, but both buttons share buttonGroupAcesso, so selecting
        // Liberado unselects Bloqueado and fires this listener too.
        ccRadioButtonBloqueado.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ccRadioButtonBloqueadoStateChanged(evt);
            }
        });

        buttonGroupAcesso.add(ccRadioButtonLiberado);
        ccRadioButtonLiberado.setText("Liberado");

        jLabel1.setText("Exceções");

        ccTabelaExcecoes.setModel(new javax.swing.table.DefaultTableModel(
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
        ccTabelaExcecoes.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        ccTabelaExcecoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ccTabelaExcecoesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(ccTabelaExcecoes);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccRadioButtonBloqueado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccRadioButtonLiberado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ccRadioButtonBloqueado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccRadioButtonLiberado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ccRadioButtonBloqueadoStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_ccRadioButtonBloqueadoStateChanged
        // Access code 0 means Bloqueado and 1 means Liberado, the same encoding used by getAcesso
        // and exibir. A Swing ChangeListener also fires on press and rollover, which just writes
        // the same value again.
        if (ccRadioButtonBloqueado.isSelected())
            _modelo.setAcesso(0);
        else
            _modelo.setAcesso(1);
    }//GEN-LAST:event_ccRadioButtonBloqueadoStateChanged

    private void ccTabelaExcecoesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ccTabelaExcecoesMouseClicked
        // Only a single left click toggles the selected row. The second click of a double click
        // has a count of 2 and is ignored, so one double click toggles once, not twice.
        if (evt.getClickCount() == 1 && evt.getButton() == MouseEvent.BUTTON1) {
            if (ccTabelaExcecoes.getSelectedRow() > -1)
                alteraExcecao(ccTabelaExcecoes.getSelectedRow());
        }
    }//GEN-LAST:event_ccTabelaExcecoesMouseClicked
	
    /**
     * Replaces the model and redraws it; exibir matches the model's exceptions against the rows
     * already in _excecoes.
     */
    public void setModelo(Usuario modelo) {
        _modelo = modelo;
        exibir();
    }

    /**
     * Read from the radio buttons, not from _modelo; returns 1 only when Liberado is selected.
     */
    public int getAcesso() {
        int acesso = 0;

        if (ccRadioButtonLiberado.isSelected())
            acesso = 1;

        return acesso;
    }

    /**
     * Reloads the form list with every row inactive; the cast holds because configurar installed a
     * CCModeloTabela.
     */
    public void iniciarListaForms() {
        preencherTabela((CCModeloTabela)ccTabelaExcecoes.getModel());
    }

    /**
     * Clears the user's exceptions, then adds one UsuarioExcecao per active row, built from that
     * form's tipo, geral and local. Example: rows 0 and 2 active out of 3 gives two exceptions in
     * row order. With _excecoes null the user ends with none.
     */
    public void coletarExcecoes(Usuario usuario) {
        UsuarioExcecao excecao;
        Formulario form;

        usuario.eliminarExcecoes();

        if (_excecoes != null) {
            for (int i=0;i<_excecoes.size();i++) {
                if (_excecoes.get(i).isAtivo()) {
                    form = _excecoes.get(i).getForm();
                    excecao = new UsuarioExcecao(form.getTipo(), form.getGeral(), form.getLocal());
                    usuario.adicionarExcecao(excecao);
                }
            }
        }
    }

    /**
     * Walks up from the parent to find the enclosing IPanelEntradaDados, checking at most 10
     * containers. Example: if the third ancestor implements it, the loop stops after two steps
     * with nivel at 8. If there is none within 10 levels, or the top is reached, nothing is
     * flagged.
     */
    private void informarAlteracao() {
        final int NIVEIS_CONTAINERS = 10;

        Container painel;
        IPanelEntradaDados panelCadastro;
        boolean encontrou;
        int nivel;

        painel = getParent();
        nivel = NIVEIS_CONTAINERS;
        encontrou = false;
        while (!encontrou && nivel > 0 && painel != null) {
            if (painel instanceof IPanelEntradaDados)
                encontrou = true;
            else {
                painel = painel.getParent();
                nivel--;
            }
        }

        if (encontrou) {
            panelCadastro = (IPanelEntradaDados)painel;
            // Written only when not already set, so the flag is set once per change.
            if (panelCadastro.getAlterado() == false)
                panelCadastro.setAlterado(true);
        }
    }

    private void exibir() {
        UsuarioExcecao excecao;
        Formulario form;
        int pos;
        boolean encontrado;

        // Selecting either button fires the Bloqueado listener, which writes this same access
        // value back into _modelo.
        if (_modelo.getAcesso() == 0)
            ccRadioButtonBloqueado.setSelected(true);
        else
            ccRadioButtonLiberado.setSelected(true);

        // For each stored exception, does a linear search for the form whose tipo, geral and local
        // all match, then marks that row active and shows "S" in column 0.
        // Without the list of forms (_excecoes null) there is no row to mark.
        for (int i=0;_excecoes != null && i<_modelo.getNumeroExcecoes();i++) {
            excecao = _modelo.getExcecao(i);

            pos = 0;
            encontrado = false;
            while (!encontrado) {
                form = _excecoes.get(pos).getForm();
                if (form.getTipo() == excecao.getTipo()) {
                    if (form.getGeral() == excecao.getGeral()) {
                        if (form.getLocal() == excecao.getLocal()) {
                            encontrado = true;
                            _excecoes.get(pos).setAtivo(true);
                            // Stores "S" in the ATIVO column, which RendererLogico draws as a
                            // checked box.
                            ccTabelaExcecoes.getModel().setValueAt(_excecoes.get(pos).getAtivo(), pos, Colunas.ATIVO);
                        }
                    }
                }
                // A match sets encontrado and ends the loop; otherwise the search stops after the
                // last row. An exception with no matching form marks no row.
                pos++;
                if (pos >= _excecoes.size())
                    encontrado = true;
            }
        }
    }

    private void configurar() {
        CCModeloTabela modeloTabela;
        TableColumn coluna;

        // Blank user so the radio listener has a target before setModelo is called.
        _modelo = new Usuario();

        modeloTabela = new CCModeloTabela();
        // Title order must match the Colunas indices: active flag, type, description.
        modeloTabela.setTitulos(new String[]{" ", "Tipo", "Descrição"});
        ccTabelaExcecoes.setModel(modeloTabela);

        // Largura colunas...
        coluna = ccTabelaExcecoes.getColumnModel().getColumn(Colunas.ATIVO);
        // The checkbox column is capped at Larguras.LOGICO; type and description get minimum
        // widths of 40 and 200.
        coluna.setMaxWidth(Larguras.LOGICO);
        coluna = ccTabelaExcecoes.getColumnModel().getColumn(Colunas.TIPO);
        coluna.setMinWidth(Larguras.TIPO);
        coluna = ccTabelaExcecoes.getColumnModel().getColumn(Colunas.DESCRICAO);
        coluna.setMinWidth(Larguras.DESCRICAO);

        // Column ATIVO holds "S"/"N" strings; RendererLogico draws them as checkboxes.
        ccTabelaExcecoes.getColumnModel().getColumn(Colunas.ATIVO).setCellRenderer(new RendererLogico());

        preencherTabela(modeloTabela);
    }

    /**
     * Builds one inactive ExcecaoFormulario and one table row per form, then hands the array to
     * the model. When RegistroFormulario returns null or no forms, the table content is set to
     * null.
     */
    private void preencherTabela(CCModeloTabela modeloTabela) {
        String tabela[][] = null;
        RegistroFormulario reg;
        Formulario forms[];
		
        reg = new RegistroFormulario();

        forms = reg.getDados();

        if (forms != null && forms.length >0) {
            _excecoes = new ArrayList<ExcecaoFormulario>();
            // Example: 5 forms give a 5x3 array; row i holds "N", the type label and the
            // description of forms[i].
            tabela = new String[forms.length][Colunas.NUM_COLUNAS];
            for (int i=0;i<forms.length;i++) {
                _excecoes.add(new ExcecaoFormulario(false, forms[i]));
                tabela[i][Colunas.ATIVO] = _excecoes.get(i).getAtivo();
                tabela[i][Colunas.TIPO] = _excecoes.get(i).getTipo();
                tabela[i][Colunas.DESCRICAO] = _excecoes.get(i).getDescricao();
            }
        }

        modeloTabela.setConteudo(tabela);
    }

    /**
     * pos is a table row index and is used directly on _excecoes, which relies on rows staying in
     * the same order as the list.
     */
    private void alteraExcecao(int pos) {
        boolean ativo;

        ativo = !_excecoes.get(pos).isAtivo();

        _excecoes.get(pos).setAtivo(ativo);
        ccTabelaExcecoes.getModel().setValueAt(_excecoes.get(pos).getAtivo(), pos, Colunas.ATIVO);

        // Marks the enclosing data-entry panel as having unsaved changes.
        informarAlteracao();
    }
	

    // <editor-fold defaultstate="collapsed" desc="Generated Fields">//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupAcesso;
    private br.com.galredex.swing.CCRadioButton ccRadioButtonBloqueado;
    private br.com.galredex.swing.CCRadioButton ccRadioButtonLiberado;
    private br.com.galredex.swing.CCTabela ccTabelaExcecoes;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables


    private class ExcecaoFormulario {
        // Atributos privados
        private boolean _ativo = false;
        /**
         * Form this row stands for; its tipo, geral and local become the UsuarioExcecao built in
         * coletarExcecoes.
         */
        private Formulario _form;
		
        // Construtores
        public ExcecaoFormulario(boolean ativo, Formulario form) {
            _ativo = ativo;
            _form = form;
        }

        // Métodos públicos
        public boolean isAtivo() {
            return _ativo;
        }

        /**
         * The table stores strings, so the flag is given as "S" or "N"; RendererLogico compares
         * against "S".
         */
        public String getAtivo() {
            String ativo;

            ativo = "N";

            if (isAtivo())
                ativo = "S";

            return ativo;
        }

        public Formulario getForm() {
            return _form;
        }

        public String getTipo() {
            String tipo;

            // Type code 0 maps to Cadastro, 3 to Consulta and 1 to Movimento; any other code, for
            // example 2, falls through to Aplicativo.
            if (_form.getTipo() == 0)
                tipo = "Cadastro";
            else if (_form.getTipo() == 3)
                tipo = "Consulta";
            else if (_form.getTipo() == 1)
                tipo = "Movimento";
            else
                tipo = "Aplicativo";

            return tipo;
        }

        public String getDescricao() {
            return _form.getDescricao();
        }

        public void setAtivo(boolean indicador) {
            _ativo = indicador;
        }
    }

    /**
     * Creates a fresh JCheckBox for each cell paint. The value must be a non-null String, as
     * preencherTabela and alteraExcecao store.
     */
    private class RendererLogico implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            JCheckBox box;

            box = new JCheckBox();
            box.setOpaque(true);
            box.setFocusable(false);
            // equalsIgnoreCase, so "s" also shows as checked; anything else, including "N", is
            // unchecked.
            box.setSelected(((String)value).equalsIgnoreCase("S"));
            box.setBorder(null);
            // The background follows row selection through CoresSistema, so the checkbox matches
            // the row's highlight.
            if (isSelected)
                mudaCorControle(box, CoresSistema.SELECIONADO);
            else
                mudaCorControle(box, CoresSistema.NORMAL);

            return box;
        }

        private void mudaCorControle(JCheckBox box, int padrao) {
            box.setBackground(CoresSistema.corPadrao(padrao));
        }
    }

    /**
     * Pixel widths applied to the table columns in configurar.
     */
    private interface Larguras {
        static final int LOGICO = 10;
        static final int TIPO = 40;
        static final int DESCRICAO = 200;
    }

    /**
     * Column indices into the table model; NUM_COLUNAS sizes each row in preencherTabela and must
     * equal the number of titles set in configurar.
     */
    private interface Colunas {
        static final int ATIVO = 0;
        static final int TIPO = 1;
        static final int DESCRICAO = 2;

        // Controle
        static final int NUM_COLUNAS = 3;
    }
}
