/*
 * Swing registration screen for suppliers, stored as Terceiro records of type 2 through a
 * RegistroTerceiro bound to the cc_view_fornecedores view. Five tabs split the record: general
 * data with documents, addresses, phones, e-mails and contacts. exibirDados copies a loaded
 * Terceiro into those panels, and coletarDados rebuilds a fresh Terceiro from them. verificarDados
 * then checks that rebuilt model for a duplicate CPF or CNPJ when the record is new. The modelo
 * field ties these together, so verificarDados sees whatever coletarDados or exibirDados stored
 * last.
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

public class UICadastroFornecedor extends UICadastro {

    private final String NOME_CADASTRO = "Fornecedores";
    private PanelCadTerceiroGeral _panelGeral;
    private PanelCadTerceiroEmail _panelEmail;
    private PanelCadTerceiroFone _panelFone;
    private PanelCadTerceiroEndereco _panelEndereco;
    private PanelCadTerceiroContato _panelContato;
    /**
     * Last model built by coletarDados or shown by exibirDados; verificarDados reads it, so it
     * must be set before validation runs.
     */
    private Terceiro modelo;

    public UICadastroFornecedor() {
        configurar();
    }

    /**
     * Returns false and shows a warning when a new record's document already belongs to another
     * Terceiro; edits (novo false) always pass. Person type "J" is looked up by CNPJ, any other
     * value by CPF. Example: saving a new supplier whose CNPJ already sits on record 15 gives
     * false, and the message shows "(15)" followed by that record's name.
     */
    protected boolean verificarDados(boolean novo) {
        boolean ok = true;
        if (novo) {
            RegistroTerceiro registro = (RegistroTerceiro) getRegistro();
            if (modelo.getDocumentos().getPessoa().equals("J")) {
                Terceiro terceiroIncluido = registro.buscarCNPJ(modelo.getDocumentos().getCNPJ().getDocumento());
                if (terceiroIncluido != null) {
                    ok = false;
                    GerenciadorAcoesDesktop.exibirAviso("CNPJ já incluído em \n(" + terceiroIncluido.getId() + ") " + terceiroIncluido.getNome());
                }
            } else {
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
     * Starts a blank record from the last id returned by buscarUltimoGeral, then passes null to
     * the four list panels so the previous record's e-mails, phones, addresses and contacts do not
     * carry over.
     */
    @Override
    protected void criarNovo() {
        RegistroTerceiro reg = (RegistroTerceiro) getRegistro();
        long id = reg.buscarUltimoGeral();
        criarNovoRegistro(id);
        _panelEmail.setEmails(null);
        _panelFone.setTelefones(null);
        _panelEndereco.setEnderecos(null);
        _panelContato.setContatos(null);
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        // Builds a new Terceiro instead of reusing modelo, so entries from an earlier collection
        // are not appended to again; type 2 is the same type configurar gives the model and the
        // registry.
        modelo = new Terceiro();
        modelo.setTipo(2);
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        modelo.setNomeFantasia(getValor("Fantasia").toString());
        DocumentosTerceiro doc = new DocumentosTerceiro();
        doc.setPessoa(_panelGeral.getPessoa());
        // Person "J" carries CNPJ and state registration; every other person value carries
        // identity and CPF, and the other pair is not set on the new DocumentosTerceiro.
        if (doc.getPessoa().equals("J")) {
            doc.setCNPJ(new CNPJ(_panelGeral.getCnpj()));
            doc.setInscricaoEstadual(getValor("IE").toString());
        } else {
            doc.setIdentidade(getValor("Identidade").toString());
            doc.setCPF(new CPF(_panelGeral.getCpf()));
        }
        modelo.setDocumentos(doc);
        // A null array from a panel is skipped, adding nothing for that list; e-mails come back as
        // plain address strings and are wrapped in Email objects, while the other lists are added
        // exactly as the panels return them.
        String enderecosEmail[] = _panelEmail.getEmails();
        if (enderecosEmail != null) {
            for (int i = 0; i < enderecosEmail.length; i++) {
                Email email = new Email();
                email.setEndereco(enderecosEmail[i]);
                modelo.adicionaEmail(email);
            }
        }
        Telefone fones[] = _panelFone.getTelefones();
        if (fones != null) {
            for (int i = 0; i < fones.length; i++) {
                modelo.adicionaFone(fones[i]);
            }
        }
        Endereco enderecos[] = _panelEndereco.getEnderecos();
        if (enderecos != null) {
            for (int i = 0; i < enderecos.length; i++) {
                modelo.adicionaEndereco(enderecos[i]);
            }
        }
        Contato contatos[] = _panelContato.getContatos();
        if (contatos != null) {
            for (int i = 0; i < contatos.length; i++) {
                modelo.adicionaContato(contatos[i]);
            }
        }
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(12);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        modelo = (Terceiro) getDados();
        setNome(modelo.getNome());
        _panelGeral.setFantasia(modelo.getNomeFantasia());
        // Clears the four document fields first, so moving from a record of one person type to the
        // other leaves no stale CNPJ, IE, identity or CPF on screen; if the record has no
        // documents, the fields stay blank and the person selector is left as it was.
        _panelGeral.setCnpj("");
        _panelGeral.setIE("");
        _panelGeral.setIdentidade("");
        _panelGeral.setCpf("");
        if (modelo.getDocumentos() != null) {
            _panelGeral.setPessoa(modelo.getDocumentos().getPessoa());
            if (modelo.getDocumentos().getPessoa().equals("J")) {
                _panelGeral.setCnpj(modelo.getDocumentos().getCNPJ().getDocumentoFormatado());
                _panelGeral.setIE(modelo.getDocumentos().getInscricaoEstadual());
            } else {
                _panelGeral.setIdentidade(modelo.getDocumentos().getIdentidade());
                _panelGeral.setCpf(modelo.getDocumentos().getCPF().getDocumentoFormatado());
            }
        }
        // Each list is copied into an array sized by its count and handed to its panel; a count of
        // zero sends null instead, the same value criarNovo uses to clear the panel. Example: a
        // record with two e-mails gives a two-element array of their address strings.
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

    private void configurar() {
        Terceiro terceiro = new Terceiro();
        terceiro.setTipo(2);
        setModelo(terceiro);
        RegistroTerceiro regTerceiro = new RegistroTerceiro();
        regTerceiro.setTipoTerceiro(2);
        // The registry is limited to type 2 and to the cc_view_fornecedores view, matching the
        // type set on the model just above.
        regTerceiro.setView("cc_view_fornecedores");
        setRegistro(regTerceiro);
        setTitulo(NOME_CADASTRO);
        _panelGeral = new PanelCadTerceiroGeral();
        _panelEndereco = new PanelCadTerceiroEndereco();
        _panelFone = new PanelCadTerceiroFone();
        _panelEmail = new PanelCadTerceiroEmail();
        _panelContato = new PanelCadTerceiroContato();
        // The panels are created just above rather than at field declaration, so they exist before
        // addPainel registers them as tabs in this order.
        addPainel("Geral", _panelGeral);
        addPainel("Endereços", _panelEndereco);
        addPainel("Telefones", _panelFone);
        addPainel("eMails", _panelEmail);
        addPainel("Contatos", _panelContato);
        configurarDicas();
    }
}
