/*
 * Reusable panel holding a read-only single-selection table of child records beside Adicionar,
 * Editar and Eliminar buttons. Callers first set the titles (which installs the table model), then
 * the widths and content, and attach the real button actions with setAcao*. The panel's own button
 * handlers only flag the enclosing IPanelEntradaDados as changed, and only after
 * setInformarAlteracao(true). Editar and Eliminar are enabled only while a row is selected, and a
 * double left click on a row acts as a click on Editar.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.swing.CCModeloTabela;
import br.com.galredex.swing.formularios.IPanelEntradaDados;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class PanelTabelaFilhos extends javax.swing.JPanel {
    // Atributos privados
    private boolean _informarAlteracao = false;
	
    public PanelTabelaFilhos() {
        initComponents();
        // configurar needs the table and buttons that initComponents creates.
        configurar();
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        ccTabela = new br.com.galredex.swing.CCTabela();
        jButtonAdicionar = new javax.swing.JButton();
        jButtonEditar = new javax.swing.JButton();
        jButtonEliminar = new javax.swing.JButton();

        ccTabela.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {}
        ));
        ccTabela.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        ccTabela.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ccTabelaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(ccTabela);

        jButtonAdicionar.setText("Adicionar...");
        jButtonAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAdicionarActionPerformed(evt);
            }
        });

        jButtonEditar.setText("Editar...");
        // Editar and Eliminar start disabled; the selection listener in configurar enables them
        // once a row is selected.
        jButtonEditar.setEnabled(false);
        jButtonEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditarActionPerformed(evt);
            }
        });

        jButtonEliminar.setText("Eliminar");
        jButtonEliminar.setEnabled(false);
        jButtonEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButtonEliminar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonEditar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonAdicionar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jButtonAdicionar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonEditar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonEliminar))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ccTabelaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ccTabelaMouseClicked
        // A double left click on a selected row behaves as a click on Editar, running its handler
        // and every listener added through setAcaoEditar.
        if (evt.getClickCount() == 2) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
                if (ccTabela.getSelectedRow() > -1)
                    jButtonEditar.doClick();
            }
        }
    }//GEN-LAST:event_ccTabelaMouseClicked

    private void jButtonEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEditarActionPerformed
        // The three button handlers only flag the change; the actual work comes from listeners
        // attached through setAcaoAdicionar, setAcaoEditar and setAcaoEliminar.
        informarAlteracao();
    }//GEN-LAST:event_jButtonEditarActionPerformed

    private void jButtonEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEliminarActionPerformed
        informarAlteracao();
    }//GEN-LAST:event_jButtonEliminarActionPerformed

    private void jButtonAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAdicionarActionPerformed
        informarAlteracao();
    }//GEN-LAST:event_jButtonAdicionarActionPerformed

    /**
     * Installs a fresh read-only ModeloTabela. This must run before setConteudo, whose cast fails
     * with ClassCastException on the DefaultTableModel set in initComponents.
     */
    public void setTitulosTabela(String[] titulos) {
        ModeloTabela modeloTabela = new ModeloTabela();

        modeloTabela.setTitulos(titulos);
        ccTabela.setModel(modeloTabela);
    }

    /**
     * Needs at least one width per column, or the array index throws; extra entries are ignored.
     * Before titles are set the table has 0 columns, so nothing is changed.
     */
    public void setLargurasTabela(int[] larguras) {
        TableColumn coluna;

        // largura mínima das colunas...
        for (int i=0;i<ccTabela.getColumnCount();i++) {
            coluna = ccTabela.getColumnModel().getColumn(i);
            coluna.setMinWidth(larguras[i]);
        }
    }

    /**
     * Hands the whole row array to the model, replacing the previous content.
     */
    public void setConteudo(String[][] conteudo) {
        ModeloTabela modelo = (ModeloTabela)ccTabela.getModel();

        modelo.setConteudo(conteudo);
    }

    /**
     * Returns -1 when no row is selected.
     */
    public int getLinhaSelecionada() {
        return ccTabela.getSelectedRow();
    }

    /**
     * Single selection is set in configurar, so the array holds at most one index.
     */
    public int[] getIntervaloSelecionado() {
        return ccTabela.getSelectedRows();
    }

    /**
     * Adds rather than replaces: calling it twice registers two listeners, and both run on each
     * click.
     */
    public void setAcaoAdicionar(ActionListener acao) {
        jButtonAdicionar.addActionListener(acao);
    }

    public void setAcaoEditar(ActionListener acao) {
        jButtonEditar.addActionListener(acao);
    }

    public void setAcaoEliminar(ActionListener acao) {
        jButtonEliminar.addActionListener(acao);
    }

    public void setInformarAlteracao(boolean informar) {
        _informarAlteracao = informar;
    }

    private void configurar() {
        ccTabela.setRowSelectionAllowed(true);
        ccTabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // One row at a time, which keeps getLinhaSelecionada and the enabled buttons in agreement.
        ccTabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ccTabela.getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent listSelectionEvent) {
                    boolean habilitar;

                    // Recomputed on every selection change, so clearing the selection disables
                    // both buttons again.
                    habilitar = (PanelTabelaFilhos.this.ccTabela.getSelectedRowCount() > 0);
                    PanelTabelaFilhos.this.jButtonEditar.setEnabled(habilitar);
                    PanelTabelaFilhos.this.jButtonEliminar.setEnabled(habilitar);
                }
            }
        );
    }

    /**
     * Same upward search as in the other panels, checking at most 10 containers for an
     * IPanelEntradaDados, but it runs only when _informarAlteracao is true.
     */
    private void informarAlteracao() {
        final int NIVEIS_CONTAINERS = 10;

        Container painel;
        IPanelEntradaDados panelCadastro;
        boolean encontrou;
        int nivel;

        if (_informarAlteracao) {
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
                if (panelCadastro.getAlterado() == false)
                    panelCadastro.setAlterado(true);
            }
        }
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Fields">//GEN-BEGIN:variables
    private br.com.galredex.swing.CCTabela ccTabela;
    private javax.swing.JButton jButtonAdicionar;
    private javax.swing.JButton jButtonEditar;
    private javax.swing.JButton jButtonEliminar;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
	
    /**
     * Classe usada na tabela...
     */
    class ModeloTabela extends CCModeloTabela {
        /**
         * No cell is editable, so a double click does not start in-cell editing and is handled
         * only by ccTabelaMouseClicked.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }
}
