/*
 * Swing registration form for TributacaoIcms records, built on UICadastro with a single Geral
 * panel. configurar wires a TributacaoIcms model and a RegistroTributacaoIcms controller.
 * exibirDados copies a loaded record's name, code and eight flags into the form. coletarDados
 * reads the same fields back by key into a new TributacaoIcms and passes it to setModelo.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroTributacaoIcms;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.TributacaoIcms;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadTributacoesIcmsGeral;

/**
 * @brief Cadastro para as Tributações ICMS
 */
public class UICadastroTributacoesIcms extends UICadastro
{
	// Constantes
	private final String NOME_CADASTRO = "Tributações ICMS";
	// instancia os paineis
	private PanelCadTributacoesIcmsGeral _panelGeral = new PanelCadTributacoesIcmsGeral();
	
	// Métodos
	public UICadastroTributacoesIcms()
	{
		configurar();
	}
	
	/**
	 * The model and controller are set before the title and the lone Geral panel; the panel is
	 * created by the field initializer, which runs before this method.
	 */
	private void configurar()
	{
		//configura o modelo
		setModelo( new TributacaoIcms() );
		// Configura o controlador
		setRegistro( new RegistroTributacaoIcms() );
		// configura o titulo
		setTitulo(NOME_CADASTRO);
		
		// adiciona os paineis
		addPainel( "Geral", _panelGeral );
	}

	/**
	 * After the parent's pass, sends the name to the form through setNome and the code plus every
	 * flag to the Geral panel.
	 */
	@Override
	public void exibirDados()
	{
		// chama o metodo pai
		super.exibirDados();

		// recupera informacoes
		TributacaoIcms modelo = (TributacaoIcms) getDados();
		// configura o nome
		setNome( modelo.getNome() );
		// configura o código
		_panelGeral.setCodigo( modelo.getCodigo() );
		// configura os tipos de tributação
		_panelGeral.setSubstituicao( modelo.getSubstituicao() );
		_panelGeral.setSubsAnterior( modelo.getSubsAnterior() );
		_panelGeral.setIsento( modelo.getIsento() );
		_panelGeral.setReducao( modelo.getReducao() );
		_panelGeral.setDiferimento( modelo.getDiferimento() );
		_panelGeral.setNaoTributado( modelo.getNaoTributado() );
		_panelGeral.setSuspensao( modelo.getSuspensao() );
		_panelGeral.setOutras( modelo.getOutras() );
	}
	
	/**
	 * A flag becomes true only when its field value equals Boolean.TRUE; any other value, such as
	 * Boolean.FALSE or the string "true", yields false. A new TributacaoIcms is built on each call
	 * and replaces the form's model.
	 */
	protected void coletarDados()
	{
		// variavel de auxilio na comparação
		Boolean VERDADEIRO = Boolean.TRUE;
		// variavel de conversao
		ConversorTipos conversor = new ConversorTipos();
		// recupera informações
		TributacaoIcms modelo = new TributacaoIcms();
		// The Id value becomes a long by passing its string form through ConversorTipos.
		conversor.setValorBase(getValor("Id").toString());
		modelo.setId(conversor.getLong());
		modelo.setNome(getValor("Nome").toString());
		modelo.setCodigo( getValor( "Codigo" ).toString() );
		modelo.setSubstituicao( getValor( "Substituicao" ).equals( VERDADEIRO ) );
		modelo.setSubsAnterior( getValor( "SubsAnterior" ).equals( VERDADEIRO ) );
		modelo.setIsento( getValor( "Isento" ).equals( VERDADEIRO ) );
		modelo.setReducao( getValor( "Reducao" ).equals( VERDADEIRO ) );
		modelo.setDiferimento( getValor( "Diferimento" ).equals( VERDADEIRO ) );
		modelo.setNaoTributado( getValor( "NaoTributado" ).equals( VERDADEIRO ) );
		modelo.setSuspensao( getValor( "Suspensao" ).equals( VERDADEIRO ) );
		modelo.setOutras( getValor( "Outras" ).equals( VERDADEIRO ) );
				
		// Define modelo
		setModelo( modelo );
	}
	
	protected void configurarPesquisa()
	{
		GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
		// Selects cadastro 2 in GeradorPesquisaCad and gives the resulting search model to the
		// inherited _pesquisar.
		geradorPesquisa.setCadastro( 2 );
		_pesquisar.setModeloPesquisa( geradorPesquisa.getModeloPesquisa() );
	}
}
