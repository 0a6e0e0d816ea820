package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroUsuario;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.Usuario;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadUsuarioAcesso;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadUsuarioEmail;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadUsuarioSeguranca;

public class UICadastroUsuario extends UICadastro
{
	// Constantes
	private final String NOME_CADASTRO = "Usuários";
	
	// Paineis
	private PanelCadUsuarioSeguranca _panelSeguranca = new PanelCadUsuarioSeguranca();
	private PanelCadUsuarioEmail _panelEmail = new PanelCadUsuarioEmail();
	private PanelCadUsuarioAcesso _panelAcesso = new PanelCadUsuarioAcesso();
	
	// Construtores
	public UICadastroUsuario()
	{
		configurar();
	}
	
	@Override
	public void exibirDados()
	{
		// chama o metodo pai
		super.exibirDados();
		// recupera informacoes
		Usuario usuario = (Usuario) getDados();
		// define o nome
		setNome( usuario.getNome() );
		// configura o painel de segurança
		_panelSeguranca.setModelo( usuario );
		// The model is handed to the panel before login and password are set on it.
		_panelSeguranca.setLogin( usuario.getLogin() );
		_panelSeguranca.setSenha( usuario.getSenha() );
		// configura o email
		_panelEmail.setModelo( usuario );
		// configura o painel de acesso
		_panelAcesso.iniciarListaForms();
		_panelAcesso.setModelo( usuario );		
	}
	
	protected void coletarDados()
	{
		// variavel de conversao
		ConversorTipos conversor = new ConversorTipos();
		// recupera informações
		Usuario usuario = new Usuario();
		conversor.setValorBase( getValor( "Id" ).toString() );
		usuario.setId( conversor.getLong() );
		usuario.setNome( getValor( "Nome" ).toString() );
		// configura o login
		usuario.setSenha(_panelSeguranca.getSenha());
		usuario.setLogin( getValor( "Login" ).toString() );
		// configura o acesso
		usuario.setAcesso( _panelAcesso.getAcesso() );
		// recupera o email
		usuario.setEmail( _panelEmail.getEmail() );
		usuario.setSMTP( getValor( "SMTP" ).toString() );
		// coleta as exceções
		_panelAcesso.coletarExcecoes( usuario );
		// Define modelo
		setModelo( usuario );
	}

	protected void configurarPesquisa()
	{
		GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
		// Search setup for this form uses number 3.
		geradorPesquisa.setCadastro( 3 );
		_pesquisar.setModeloPesquisa( geradorPesquisa.getModeloPesquisa() );
	}

	@Override
	protected void criarNovo()
	{
		// The base reset runs first. The password and the access list are then cleared here for
		// the new record.
		super.criarNovo();
		// limpa os campos de senha
		_panelSeguranca.setSenha( null );
		// reinicia a lista de formulários de acesso
		_panelAcesso.iniciarListaForms();
		// A blank user, so that no e-mail or default access of the previous record is kept.
		Usuario novo = new Usuario();
		_panelEmail.setModelo( novo );
		_panelAcesso.setModelo( novo );
	}

	private void configurar()
	{
		// configura o modelo
		setModelo( new Usuario() );
		// Configura o controlador
		setRegistro( new RegistroUsuario() );
		// configura o titulo
		setTitulo( NOME_CADASTRO );
		// adiciona os paineis
		addPainel( "Segurança", _panelSeguranca );
		addPainel( "Email", _panelEmail );
		addPainel( "Acesso", _panelAcesso );
	}
}
