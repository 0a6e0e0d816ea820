/*
 * Swing form for client records, stored as Terceiro objects through a RegistroTerceiro set to
 * third-party type 1 and the cc_view_clientes view. Five tabs split the data: general and document
 * fields, addresses, phones, e-mails and contacts. coletarDados rebuilds the modelo field from all
 * tabs, and verificarDados reads that field to refuse a new record whose CNPJ or CPF is already
 * stored. exibirDados fills the tabs from the loaded record, and criarNovo takes a registry id and
 * resets every list tab.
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

/**
 * Formulário de cadastro de clientes
 * 
 */
public class UICadastroCliente extends UICadastro {
    private final String NOME_CADASTRO = "Clientes";

    private PanelCadTerceiroGeral _panelGeral;
    private PanelCadTerceiroEmail _panelEmail;
    private PanelCadTerceiroFone _panelFone;
    private PanelCadTerceiroEndereco _panelEndereco;
    private PanelCadTerceiroContato _panelContato;

    /**
     * Last Terceiro built by coletarDados or loaded by exibirDados. verificarDados reads it, so
     * one of those must run before validation.
     */
    private Terceiro modelo;

    public UICadastroCliente() {
	configurar();
    }

    @Override
    protected void criarNovo() {
	RegistroTerceiro reg = (RegistroTerceiro) getRegistro();
	// The new id comes from the registry's buscarUltimoGeral and goes unchanged to
	// criarNovoRegistro.
	long id = reg.buscarUltimoGeral();

	criarNovoRegistro(id);
	setModelo(new Terceiro());
	// Each list tab gets null, the same value exibirDados sends when a client has no items of that
	// kind.
	_panelEmail.setEmails(null);
	_panelFone.setTelefones(null);
	_panelEndereco.setEnderecos(null);
	_panelContato.setContatos(null);
    }

    /**
     * Duplicates are checked only when novo is true, so edits always pass. Person "J" triggers a
     * CNPJ lookup; any other value triggers a CPF lookup. A match sets ok to false and shows the
     * existing record's id in parentheses followed by its name.
     */
    protected boolean verificarDados(boolean novo) {
	boolean ok = true;
	if(novo) {
	    RegistroTerceiro registro = (RegistroTerceiro) getRegistro();
	    if (modelo.getDocumentos().getPessoa().equals("J")) {
		Terceiro terceiroIncluido = registro.buscarCNPJ(modelo.getDocumentos().getCNPJ().getDocumento());
		if (terceiroIncluido != null) {
		    ok = false;
		    GerenciadorAcoesDesktop.exibirAviso("CNPJ"
							+ " j\u00e1"
							+ " inclu\u00eddo"
							+ " em \n" + "("
							+ terceiroIncluido.getId() + ")" + " "
							+ terceiroIncluido.getNome());
		}
	    } else {
		Terceiro terceiroIncluido = registro.buscarCPF(modelo.getDocumentos().getCPF().getDocumento());
		if (terceiroIncluido != null) {
		    ok = false;
		    GerenciadorAcoesDesktop.exibirAviso("CPF"
							+ " j\u00e1"
							+ " inclu\u00eddo"
							+ " em \n" + "("
							+ terceiroIncluido.getId() + ")" + " "
							+ terceiroIncluido.getNome());
		}
	    }
	}
	return ok;
    }

    protected void coletarDados() {
	ConversorTipos conversor = new ConversorTipos();

	modelo = new Terceiro();

	// Collected records get type 1, the same value configurar gives the registry through
	// setTipoTerceiro.
	modelo.setTipo(1);
	conversor.setValorBase(getValor("Id").toString());
	modelo.setId(conversor.getLong());
	modelo.setNome(getValor("Nome").toString());
	modelo.setNomeFantasia(getValor("Fantasia").toString());

	// Only one document set is filled. Person "J" fills CNPJ and IE; any other value fills
	// identity and CPF.
	DocumentosTerceiro doc = new DocumentosTerceiro();
	doc.setPessoa(_panelGeral.getPessoa());
	if (doc.getPessoa().equals("J")) {
	    doc.setCNPJ(new CNPJ(_panelGeral.getCnpj()));
	    doc.setInscricaoEstadual(getValor("IE").toString());
	} else {
	    doc.setIdentidade(getValor("Identidade").toString());
	    doc.setCPF(new CPF(_panelGeral.getCpf()));
	}
	modelo.setDocumentos(doc);

	// E-mails arrive as plain strings and are wrapped in Email objects. Phones, addresses and
	// contacts arrive as model objects and are added unchanged. A null array from a tab adds
	// nothing.
	String[] enderecosEmail = _panelEmail.getEmails();
	if (enderecosEmail != null) {
	    for (int i = 0; i < enderecosEmail.length; i++) {
		Email email = new Email();
		email.setEndereco(enderecosEmail[i]);
		modelo.adicionaEmail(email);
	    }
	}

	Telefone[] fones = _panelFone.getTelefones();
	if (fones != null) {
	    for (int i = 0; i < fones.length; i++) {
		modelo.adicionaFone(fones[i]);
	    }
	}

	Endereco[] enderecos = _panelEndereco.getEnderecos();
	if (enderecos != null) {
	    for (int i = 0; i < enderecos.length; i++) {
		modelo.adicionaEndereco(enderecos[i]);
	    }
	}

	Contato[] contatos = _panelContato.getContatos();
	if (contatos != null) {
	    for (int i = 0; i < contatos.length; i++) {
		modelo.adicionaContato(contatos[i]);
	    }
	}

	setModelo(modelo);
    }

    protected void configurarPesquisa() {
	GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();

	geradorPesquisa.setCadastro(11);
	_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
	super.exibirDados();

	// This also replaces the modelo field, so verificarDados sees the displayed record until
	// coletarDados runs again.
	modelo = (Terceiro) getDados();

	setNome(modelo.getNome());
	_panelGeral.setFantasia(modelo.getNomeFantasia());
	// Without documents, the general tab's person and document fields are left untouched.
	// Otherwise the other person type's fields are blanked, so a company shown after an individual
	// leaves no CPF on screen.
	if (modelo.getDocumentos() != null) {
	    _panelGeral.setPessoa(modelo.getDocumentos().getPessoa());
	    if (modelo.getDocumentos().getPessoa().equals("J")) {
		_panelGeral.setCnpj(modelo.getDocumentos().getCNPJ().getDocumentoFormatado());
		_panelGeral.setIE(modelo.getDocumentos().getInscricaoEstadual());
		_panelGeral.setIdentidade("");
		_panelGeral.setCpf("");
	    } else {
		_panelGeral.setIdentidade(modelo.getDocumentos().getIdentidade());
		_panelGeral.setCpf(modelo.getDocumentos().getCPF().getDocumentoFormatado());
		_panelGeral.setCnpj("");
		_panelGeral.setIE("");
	    }
	}

	// Each list is copied into an array of exactly the model's count. For example, three e-mails
	// give slots filled from getEmail(0) to getEmail(2). A count of zero sends null instead of an
	// empty array.
	if (modelo.getNumeroEmails() > 0) {
	    String[] enderecosEmail = new String[modelo.getNumeroEmails()];
	    for (int i = 0; i < modelo.getNumeroEmails(); i++) {
		enderecosEmail[i] = modelo.getEmail(i).getEndereco();
	    }
	    _panelEmail.setEmails(enderecosEmail);
	} else {
	    _panelEmail.setEmails(null);
	}

	if (modelo.getNumeroFones() > 0) {
	    Telefone[] fones = new Telefone[modelo.getNumeroFones()];
	    for (int i = 0; i < modelo.getNumeroFones(); i++) {
		fones[i] = modelo.getFone(i);
	    }
	    _panelFone.setTelefones(fones);
	} else {
	    _panelFone.setTelefones(null);
	}

	if (modelo.getNumeroEnderecos() > 0) {
	    Endereco[] enderecos = new Endereco[modelo.getNumeroEnderecos()];
	    for (int i = 0; i < modelo.getNumeroEnderecos(); i++) {
		enderecos[i] = modelo.getEndereco(i);
	    }
	    _panelEndereco.setEnderecos(enderecos);
	} else {
	    _panelEndereco.setEnderecos(null);
	}

	if (modelo.getNumeroContatos() > 0) {
	    Contato[] contatos = new Contato[modelo.getNumeroContatos()];
	    for (int i = 0; i < modelo.getNumeroContatos(); i++) {
		contatos[i] = modelo.getContato(i);
	    }
	    _panelContato.setContatos(contatos);
	} else {
	    _panelContato.setContatos(null);
	}
    }

    /**
     * The registry is limited to client type 1 and the client view. Tabs are added in a fixed
     * order, starting with Geral.
     */
    private void configurar() {
	Terceiro terceiro = new Terceiro();
	terceiro.setTipo(4);
	setModelo(terceiro);

	RegistroTerceiro regTerceiro = new RegistroTerceiro();
	regTerceiro.setTipoTerceiro(1);
	regTerceiro.setView("cc_view_clientes");
	setRegistro(regTerceiro);

	setTitulo(NOME_CADASTRO);

	_panelGeral = new PanelCadTerceiroGeral();
	_panelEndereco = new PanelCadTerceiroEndereco();
	_panelFone = new PanelCadTerceiroFone();
	_panelEmail = new PanelCadTerceiroEmail();
	_panelContato = new PanelCadTerceiroContato();

	addPainel("Geral", _panelGeral);
	addPainel("Endere\u00e7os", _panelEndereco);
	addPainel("Telefones", _panelFone);
	addPainel("eMails", _panelEmail);
	addPainel("Contatos", _panelContato);

	configurarDicas();
    }
}
