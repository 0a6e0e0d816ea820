/*
 * Swing registration form for Terceiro records of type 3, listed through the
 * cc_view_transportadoras view. The constructor wires a Terceiro model, a RegistroTerceiro
 * controller and five panels. exibirDados copies a loaded Terceiro into the form title and the
 * panels. coletarDados rebuilds a fresh Terceiro from the same fields and panels and hands it to
 * setModelo. The modelo field holds whichever Terceiro was last displayed or collected, and
 * verificarDados reads its documents to refuse a new record whose CNPJ or CPF is already
 * registered.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroTerceiro;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.CNPJ;
import br.com.galredex.modelos.CPF;
import br.com.galredex.modelos.Contato;
import br.com.galredex.modelos.DocumentosTerceiro;
import br.com.galredex.modelos.Email;
import br.com.galredex.modelos.Endereco;
import br.com.galredex.modelos.Telefone;
import br.com.galredex.modelos.Terceiro;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroContato;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroEmail;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroEndereco;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroFone;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTerceiroGeral;

public class UICadastroTransportadora extends UICadastro
{
	// Constantes
	private final String NOME_CADASTRO = "Transportadoras";

	// Paineis
	private PanelCadTerceiroGeral _panelGeral;
	private PanelCadTerceiroEmail _panelEmail;
	private PanelCadTerceiroFone _panelFone;
	private PanelCadTerceiroEndereco _panelEndereco;
	private PanelCadTerceiroContato _panelContato;

	// Variaveis internas
	private Terceiro modelo;

	// Metodos
	public UICadastroTransportadora()
	{
		configurar();
	}

	@Override
	protected void criarNovo()
	{
		// The controller supplies only the general id here; the four list panels are emptied
		// below, and the Geral panel is not reset by this method.
		RegistroTerceiro reg = (RegistroTerceiro) getRegistro();

		// define o codigo geral
		long id = reg.buscarUltimoGeral();
		criarNovoRegistro(id);

		// Passing null is the same value exibirDados sends when a record has no items, so no
		// e-mails, phones, addresses or contacts from the previously shown record carry over.
		_panelEmail.setEmails(null);
		_panelFone.setTelefones(null);
		_panelEndereco.setEnderecos(null);
		_panelContato.setContatos(null);
	}

	/**
	 * Returns true unless the record is new and its document already belongs to another Terceiro;
	 * edits skip the check. The document tested comes from the modelo field, so it is whatever
	 * coletarDados or exibirDados last stored there.
	 */
	protected boolean verificarDados(boolean novo)
	{
		boolean ok = true;

		if (novo) {
			// testa se o documento já existe
			RegistroTerceiro registro = (RegistroTerceiro) getRegistro();
			// Any pessoa other than "J" falls to the CPF branch, which matches how coletarDados
			// fills the documents.
			if (modelo.getDocumentos().getPessoa().equals("J")) {
				Terceiro terceiroIncluido = registro.buscarCNPJ(modelo.getDocumentos().getCNPJ().getDocumento());
				if (terceiroIncluido != null) {
					ok = false;
					// The warning shows the existing record on a second line, e.g. id 42 appears
					// as "(42) " followed by its name.
					GerenciadorAcoesDesktop.exibirAviso("CNPJ já incluído em \n(" + terceiroIncluido.getId() + ") " + terceiroIncluido.getNome());
				}
			}
			else {
				Terceiro terceiroIncluido = registro.buscarCPF(modelo.getDocumentos().getCPF().getDocumento());
				if (terceiroIncluido != null) {
					ok = false;
					GerenciadorAcoesDesktop.exibirAviso("CPF já incluído em \n(" + terceiroIncluido.getId() + ") " + terceiroIncluido.getNome());
				}
			}
		}
		return ok;
	}

	/**
	 * Builds a new Terceiro on each call instead of editing modelo, so the result holds only what
	 * the fields and panels return now; it replaces both the modelo field and the form's model.
	 */
	protected void coletarDados()
	{
		// variavel de conversao
		ConversorTipos conversor = new ConversorTipos();
		// recupera informações
		modelo = new Terceiro();
		// Type 3 matches the type given to the model and to RegistroTerceiro in configurar.
		modelo.setTipo(3);
		// The Id field value is turned into a long by passing its string form through
		// ConversorTipos.
		conversor.setValorBase(getValor("Id").toString());
		modelo.setId(conversor.getLong());
		modelo.setNome(getValor("Nome").toString());
		modelo.setNomeFantasia(getValor("Fantasia").toString());

		// recupera documentos
		DocumentosTerceiro doc = new DocumentosTerceiro();
		doc.setPessoa(_panelGeral.getPessoa());
		// Pessoa "J" stores CNPJ and inscrição estadual; any other value stores identidade and
		// CPF, so only one document pair is set.
		if (doc.getPessoa().equals("J")) {
			doc.setCNPJ(new CNPJ(_panelGeral.getCnpj()));
			doc.setInscricaoEstadual(getValor("IE").toString());
		}
		else {
			doc.setIdentidade(getValor("Identidade").toString());
			doc.setCPF(new CPF(_panelGeral.getCpf()));
		}
		modelo.setDocumentos(doc);

		// recupera emails
		String[] enderecosEmail = _panelEmail.getEmails();
		// The email panel returns plain strings, and each one is wrapped into an Email; a null
		// array from this or any later panel adds nothing.
		if (enderecosEmail != null)
			for (int i = 0; i < enderecosEmail.length; i++) {
				Email email = new Email();
				email.setEndereco(enderecosEmail[i]);
				modelo.adicionaEmail(email);
			}

		// busca os telefones
		Telefone[] fones = _panelFone.getTelefones();
		if (fones != null) {
			for (int i = 0; i < fones.length; i++)
				modelo.adicionaFone(fones[i]);
		}

		// recupera endereços
		Endereco[] enderecos = _panelEndereco.getEnderecos();
		if (enderecos != null)
			for (int i = 0; i < enderecos.length; i++)
				modelo.adicionaEndereco(enderecos[i]);

		// recupera contatos
		Contato[] contatos = _panelContato.getContatos();
		if (contatos != null)
			for (int i = 0; i < contatos.length; i++)
				modelo.adicionaContato(contatos[i]);

		// Define modelo
		setModelo(modelo);
	}

	/**
	 * Points the inherited _pesquisar search at the model that GeradorPesquisaCad builds for
	 * cadastro 13.
	 */
	protected void configurarPesquisa()
	{
		GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
		geradorPesquisa.setCadastro(13);
		_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
	}

	/**
	 * Runs after the parent has shown the common fields, then mirrors the loaded Terceiro into the
	 * panels and into the modelo field.
	 */
	@Override
	public void exibirDados()
	{
		// chama o metodo pai
		super.exibirDados();

		// configura informacoes do Form
		modelo = (Terceiro) getDados();
		setNome(modelo.getNome());

		// configura o Panel Geral
		_panelGeral.setFantasia(modelo.getNomeFantasia());
		// All four document fields are blanked first, so that showing a CPF record after a CNPJ
		// one leaves no stale CNPJ or IE; if documentos is null they stay blank and pessoa is left
		// unchanged.
		_panelGeral.setCnpj("");
		_panelGeral.setIE("");
		_panelGeral.setIdentidade("");
		_panelGeral.setCpf("");

		// recupera informacoes dos documentos
		if(modelo.getDocumentos() != null) {
		    _panelGeral.setPessoa(modelo.getDocumentos().getPessoa());
    		if (modelo.getDocumentos().getPessoa().equals("J")) {
    			_panelGeral.setCnpj(modelo.getDocumentos().getCNPJ().getDocumentoFormatado());
    			_panelGeral.setIE(modelo.getDocumentos().getInscricaoEstadual());
    		}
    		else {
    			_panelGeral.setIdentidade(modelo.getDocumentos().getIdentidade());
    			_panelGeral.setCpf(modelo.getDocumentos().getCPF().getDocumentoFormatado());
    		}
		}

		// recupera emails
		if (modelo.getNumeroEmails() > 0) {
			String[] enderecosEmail = new String[modelo.getNumeroEmails()];
			for (int i = 0; i < modelo.getNumeroEmails(); i++)
				enderecosEmail[i] = modelo.getEmail(i).getEndereco();
			_panelEmail.setEmails(enderecosEmail);
		}
		else
			_panelEmail.setEmails(null);

		// recupera telefones
		if (modelo.getNumeroFones() > 0) {
			Telefone[] fones = new Telefone[modelo.getNumeroFones()];
			for (int i = 0; i < modelo.getNumeroFones(); i++)
				fones[i] = modelo.getFone(i);
			_panelFone.setTelefones(fones);
		}
		else
			_panelFone.setTelefones(null);

		// recupera endereços
		if (modelo.getNumeroEnderecos() > 0) {
			Endereco[] enderecos = new Endereco[modelo.getNumeroEnderecos()];
			for (int i = 0; i < modelo.getNumeroEnderecos(); i++)
				enderecos[i] = modelo.getEndereco(i);
			_panelEndereco.setEnderecos(enderecos);
		}
		else
			_panelEndereco.setEnderecos(null);

		// recupera contatos
		if (modelo.getNumeroContatos() > 0) {
			Contato[] contatos = new Contato[modelo.getNumeroContatos()];
			for (int i = 0; i < modelo.getNumeroContatos(); i++)
				contatos[i] = modelo.getContato(i);
			_panelContato.setContatos(contatos);
		}
		else
			_panelContato.setContatos(null);
	}

	/**
	 * The model and controller are set before the panels, and configurarDicas runs only after all
	 * five panels exist.
	 */
	private void configurar()
	{
		// configura modelo
		Terceiro terceiro = new Terceiro();
		terceiro.setTipo(3);
		setModelo(terceiro);

		// configura controlador
		RegistroTerceiro regTerceiro = new RegistroTerceiro();
		// The controller gets the same terceiro type 3 as the model built just above.
		regTerceiro.setTipoTerceiro(3);
		regTerceiro.setView("cc_view_transportadoras");
		setRegistro(regTerceiro);

		// configura o titulo
		setTitulo(NOME_CADASTRO);

		// Paineis
		_panelGeral = new PanelCadTerceiroGeral();
		_panelEndereco = new PanelCadTerceiroEndereco();
		_panelFone = new PanelCadTerceiroFone();
		_panelEmail = new PanelCadTerceiroEmail();
    	_panelContato = new PanelCadTerceiroContato();
		// adiciona painéis
		addPainel("Geral", _panelGeral);
		addPainel("Endereços", _panelEndereco);
		addPainel("Telefones", _panelFone);
		addPainel("eMails", _panelEmail);
		addPainel("Contatos", _panelContato);

		// Define as dicas para os campos
		configurarDicas();
	}
}
