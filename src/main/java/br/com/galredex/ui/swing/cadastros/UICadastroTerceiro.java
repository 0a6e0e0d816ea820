/*
 * Builds the registration form for third parties (Terceiro) with five tabs: general data,
 * addresses, phones, e-mails and contacts. configurar binds a type-4 Terceiro model and a
 * RegistroTerceiro limited to type 4 and reading the cc_view_terceiros view. exibirDados pushes a
 * loaded Terceiro into the panels, and coletarDados rebuilds a new one from them. verificarDados
 * checks a new record's CNPJ or CPF against stored records. The model is kept in the modelo field,
 * so verificarDados depends on coletarDados having filled it first.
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

public class UICadastroTerceiro extends UICadastro
{
    private       PanelCadTerceiroGeral    _panelGeral;
    private       PanelCadTerceiroEmail    _panelEmail;
    private       PanelCadTerceiroFone     _panelFone;
    private       PanelCadTerceiroEndereco _panelEndereco;
    private       PanelCadTerceiroContato  _panelContato;
    /**
     * The coletarDados, exibirDados and verificarDados methods share this field, and it stays null
     * until one of the first two assigns it.
     */
    private       Terceiro                 modelo;
    private final String                   NOME_CADASTRO = "Terceiros";
    
    public UICadastroTerceiro()
    {
        configurar();
    }

    @Override
    protected void criarNovo()
    {
        long id;
        RegistroTerceiro reg = (RegistroTerceiro)getRegistro();
        // The id from buscarUltimoGeral is passed to criarNovoRegistro to seed the new record.
        id = reg.buscarUltimoGeral();
        criarNovoRegistro(id);
        // The list panels are reset with null, the same empty convention exibirDados uses, so the
        // previous record's lists do not appear on the new one.
        _panelEmail.setEmails(null);
        _panelFone.setTelefones(null);
        _panelEndereco.setEnderecos(null);
        _panelContato.setContatos(null);
    }
    
    protected void coletarDados()
    {
        ConversorTipos conversor = new ConversorTipos();
        modelo = new Terceiro();
        // Type 4 matches the type set on the registry and on the initial model in configurar, and
        // all three must stay aligned.
        modelo.setTipo(4);
        
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        
        modelo.setNome(getValor("Nome").toString());
        modelo.setNomeFantasia(getValor("Fantasia").toString());
        
        DocumentosTerceiro doc = new DocumentosTerceiro();
        
        // Pessoa "J" selects the CNPJ and state registration. Any other value takes the identity
        // and CPF path, so only one set of documents is filled.
        doc.setPessoa(_panelGeral.getPessoa());
        if (doc.getPessoa().equals("J")) {
            doc.setCNPJ(new CNPJ(_panelGeral.getCnpj()));
            doc.setInscricaoEstadual(getValor("IE").toString());
        }
        else {
            doc.setIdentidade(getValor("Identidade").toString());
            doc.setCPF(new CPF(_panelGeral.getCpf()));
        }
        
        modelo.setDocumentos(doc);

        String[] enderecosEmail = _panelEmail.getEmails();

        // A null array from a panel means there is nothing to add. Each e-mail string is wrapped
        // in a new Email, while phones, addresses and contacts below are added as the objects the
        // panels return.
        if (enderecosEmail != null) {
            for (int i = 0; i < enderecosEmail.length; i++) {
                Email email = new Email();
                email.setEndereco(enderecosEmail[i]);
                modelo.adicionaEmail(email);
            }
        }
        
        //Terceiro enderecos, telefones e contatos
        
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
    
    protected void configurarPesquisa()
    {
        GeradorPesquisaCad gPesquisa = new GeradorPesquisaCad();
        gPesquisa.setCadastro(14);
        _pesquisar.setModeloPesquisa(gPesquisa.getModeloPesquisa());
    }

    @Override
    public void exibirDados()
    {
        super.exibirDados();
        modelo = (Terceiro)getDados();
        setNome(modelo.getNome());
        _panelGeral.setFantasia(modelo.getNomeFantasia());

        // The four document fields are blanked first, so that moving from a "J" record to another
        // record leaves no stale CNPJ or CPF. When getDocumentos is null, all four stay blank.
        _panelGeral.setCnpj("");
        _panelGeral.setIE("");
        _panelGeral.setIdentidade("");
        _panelGeral.setCpf("");
        
        if (modelo.getDocumentos() != null) {

            _panelGeral.setPessoa(modelo.getDocumentos().getPessoa());
            // The same "J" rule as in coletarDados decides which pair of documents is shown.
            if (modelo.getDocumentos().getPessoa().equals("J")) {
                // The panel receives the formatted document, while verificarDados searches with
                // getDocumento.
                _panelGeral.setCnpj(modelo.getDocumentos().getCNPJ().getDocumentoFormatado());
                _panelGeral.setIE(modelo.getDocumentos().getInscricaoEstadual());
            }
            else {
                _panelGeral.setIdentidade(modelo.getDocumentos().getIdentidade());
                _panelGeral.setCpf(modelo.getDocumentos().getCPF().getDocumentoFormatado());
            }
        }
        
        // An empty list is passed as null rather than as a zero-length array. For example, a
        // record with 2 e-mails yields an array of length 2, filled from indexes 0 and 1.
        if (modelo.getNumeroEmails() > 0) {
            String[] enderecosEmail = new String[modelo.getNumeroEmails()]; 
            for (int i = 0; i < modelo.getNumeroEmails(); i++) {
                enderecosEmail[i] = modelo.getEmail(i).getEndereco();
            }
            _panelEmail.setEmails(enderecosEmail);
        }
        else {
            _panelEmail.setEmails(null);
        }
               
        if (modelo.getNumeroFones() > 0) {
            Telefone fones[] = new Telefone[modelo.getNumeroFones()];
            for (int i = 0; i < modelo.getNumeroFones(); i++) {
                fones[i] = modelo.getFone(i);
            }
            _panelFone.setTelefones(fones);
        }
        else {
            _panelFone.setTelefones(null);
        }
               
        if (modelo.getNumeroEnderecos() > 0) {
            Endereco enderecos[] = new Endereco[modelo.getNumeroEnderecos()];
            for (int i = 0; i < modelo.getNumeroEnderecos(); i++) {
                enderecos[i] = modelo.getEndereco(i);
            }
            _panelEndereco.setEnderecos(enderecos);
        }
        else {
            _panelEndereco.setEnderecos(null);
        }

        if (modelo.getNumeroContatos() > 0) {
            Contato contatos[] = new Contato[modelo.getNumeroContatos()];
            for (int i = 0; i < modelo.getNumeroContatos(); i++) {
                contatos[i] = modelo.getContato(i);
            }
            _panelContato.setContatos(contatos);
        }
        else {
            _panelContato.setContatos(null);
        }
    }
    
    /**
     * Only new records are checked, so edits skip the duplicate search. A match sets the result to
     * false and shows a warning with the id and name of the record that already holds the
     * document.
     */
    protected boolean verificarDados(boolean novo)
    {
        boolean ok = true;
        if (novo) {
            RegistroTerceiro  registro  = (RegistroTerceiro)getRegistro();
            
            // This reads the modelo field set by coletarDados, so it expects coletarDados to have
            // run before this check.
            if (modelo.getDocumentos().getPessoa().equals("J")) {
                Terceiro terceiroIncluido = 
                    registro.buscarCNPJ(modelo.getDocumentos().getCNPJ().getDocumento());
                if (terceiroIncluido != null) {
                    ok = false;
                    GerenciadorAcoesDesktop.exibirAviso("CNPJ já incluído em \n" +
                                                        "(" + terceiroIncluido.getId() + ") " + terceiroIncluido.getNome());
                }
            }            
            else {
                Terceiro terceiroIncluido = 
                    registro.buscarCPF(modelo.getDocumentos().getCPF().getDocumento()); 
                if (terceiroIncluido != null) {
                    ok = false;
                    GerenciadorAcoesDesktop.exibirAviso("CPF já incluído em \n" +
                                                        "(" + terceiroIncluido.getId() + ") " + terceiroIncluido.getNome());
                }
            }
        }
        
        return ok;
    }

    private void configurar()
    {
        // The initial model gets type 4, like the registry below.
        Terceiro terceiro = new Terceiro();
        terceiro.setTipo(4);
        setModelo(terceiro);
        RegistroTerceiro regTerceiro = new RegistroTerceiro();
        regTerceiro.setTipoTerceiro(4);
        // Reads for this form go through the cc_view_terceiros view.
        regTerceiro.setView("cc_view_terceiros");
        setRegistro(regTerceiro);
        setTitulo(NOME_CADASTRO);

        _panelGeral    = new PanelCadTerceiroGeral();
        _panelEndereco = new PanelCadTerceiroEndereco();
        _panelFone     = new PanelCadTerceiroFone();
        _panelEmail    = new PanelCadTerceiroEmail();
        _panelContato  = new PanelCadTerceiroContato();
        
        // The tabs appear in the order of these addPainel calls.
        addPainel("Geral", _panelGeral);
        addPainel("Endereços", _panelEndereco);
        addPainel("Telefones", _panelFone);
        addPainel("eMails", _panelEmail);
        addPainel("Contatos", _panelContato);

        configurarDicas();
    }
}
