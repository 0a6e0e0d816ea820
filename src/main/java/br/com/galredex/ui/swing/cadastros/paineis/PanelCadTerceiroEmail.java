/*
 * Keeps an in-memory list of e-mail records behind a child table panel and edits them through the
 * UIEmail dialog. The table panel's add, edit and remove actions call private handlers, and each
 * handler changes the list and then rebuilds the whole table from it. Callers exchange plain
 * address strings: setEmails wraps each string in a new Email, and getEmails reads the addresses
 * back. The constructor must run initComponents before configurar, because configurar uses the
 * table panel and creates the list.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Email;
import br.com.galredex.ui.swing.dialogos.UIEmail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class PanelCadTerceiroEmail extends JPanel {
	/**
	 * Rows are kept in table order, so a table row index is also a list index.
	 */
	private ArrayList<Email> _listaEmails;
	private PanelTabelaFilhos panelTabelaFilhos;
	
	public PanelCadTerceiroEmail() {
		initComponents();
		configurar();
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        panelTabelaFilhos = new PanelTabelaFilhos();
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        		.addContainerGap()
        		.addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
        		.addContainerGap())
        );
        layout.setVerticalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	.addGroup(layout.createSequentialGroup()
        		.addContainerGap()
        		.addComponent(panelTabelaFilhos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        		.addContainerGap())
        );
	}//GEN-END:initComponents

	/**
	 * Returns null, not an empty array, when the list holds no e-mails.
	 */
	public String[] getEmails() {
		String[] enderecos = null;
		if (_listaEmails.size()>0) {
			enderecos = new String[_listaEmails.size()];
			for (int i=0;i<_listaEmails.size();i++) 
				enderecos[i] = _listaEmails.get(i).getEndereco();
		}
		return enderecos;
	}
	
	public void setEmails(String[] enderecos) {
		// Clearing first makes this a full replace, and a null argument leaves the list empty.
		_listaEmails.clear();
		if (enderecos!=null) {
			for (int i=0;i<enderecos.length;i++) {
				Email email = new Email();
				email.setEndereco(enderecos[i]);
				_listaEmails.add(email);
			}
		}
		// The refresh caused by loading data runs with setInformarAlteracao switched off and turns
		// it back on afterwards, unlike the refreshes made by the edit handlers.
		panelTabelaFilhos.setInformarAlteracao(false);
		atualizarTabela();
		panelTabelaFilhos.setInformarAlteracao(true);
	}
	
	private void configurar() {
		panelTabelaFilhos.setTitulosTabela(new String[]{"eMail"});
		panelTabelaFilhos.setLargurasTabela(new int[]{240});
		_listaEmails = new ArrayList<>();
		panelTabelaFilhos.setAcaoAdicionar(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				adicionarEmail();
			}
		});
		panelTabelaFilhos.setAcaoEditar(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				alterarEmail();
			}
		});
		panelTabelaFilhos.setAcaoEliminar(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				excluirEmail();
			}
		});
	}
	
	private void adicionarEmail() {
		UIEmail uiEmail = new UIEmail();
		uiEmail.visualizar();
		// The list and table change only when the dialog reports isOk.
		if (uiEmail.isOk()) {
			Email email = new Email();
			email.setEndereco(uiEmail.getEndereco());
			_listaEmails.add(email);
			atualizarTabela();			
		}
	}
	
	private void alterarEmail() {
		int indice = panelTabelaFilhos.getLinhaSelecionada();
		// The selected row is used directly as a list index, so get throws
		// IndexOutOfBoundsException if it lies outside the list.
		Email email = _listaEmails.get(indice);
		UIEmail uiEmail = new UIEmail();
		uiEmail.setEndereco(email.getEndereco());
		uiEmail.visualizar();
		if (uiEmail.isOk()) {
			email.setEndereco(uiEmail.getEndereco());
			_listaEmails.set(indice, email);
			atualizarTabela();			
		}
	}
	
	private void excluirEmail() {
		// The clone keeps the sort from reordering the table panel's own array. A selection of {3,
		// 1} sorts to {1, 3}, so index 3 is removed before index 1, and the int argument selects
		// ArrayList.remove by index.
		int[] indices = panelTabelaFilhos.getIntervaloSelecionado().clone();
		// remove from the highest index down so earlier removals don't shift the rest
		Arrays.sort(indices);
		for (int i=indices.length-1;i>=0;i--) 
			_listaEmails.remove(indices[i]);	
		atualizarTabela();
	}
	
	private void atualizarTabela() {
		// Each row has two cells, with the address in the first and null in the second.
		String[][] enderecos = new String[_listaEmails.size()][2];
		for (int i=0;i<_listaEmails.size();i++) {
			enderecos[i][0] = _listaEmails.get(i).getEndereco();
			enderecos[i][1] = null;
		}
		panelTabelaFilhos.setConteudo(enderecos);
	}
}
