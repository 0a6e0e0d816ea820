package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroUnidadeMedida;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.UnidadeMedida;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadUnidadeMedidaGeral;

/**
 * Registration form for units of measure, with a single general panel holding the sigla.
 */
public class UICadastroUnidadeMedida extends UICadastro
{
	// Constantes
	private final String NOME_CADASTRO = "Unidades de Medida";
	// instancia os paineis
	private PanelCadUnidadeMedidaGeral _panelGeral = new PanelCadUnidadeMedidaGeral();

	// Métodos
	public UICadastroUnidadeMedida()
	{
		configurar();
	}

	protected void coletarDados()
	{
		// variavel de conversao
		ConversorTipos conversor = new ConversorTipos();
		// recupera informações
		UnidadeMedida modelo = new UnidadeMedida();
		// The Id field is read as text and turned into a long by the converter.
		conversor.setValorBase(getValor("Id").toString());
		modelo.setId(conversor.getLong());
		modelo.setNome(getValor("Nome").toString());
		modelo.setSigla(getValor("Sigla").toString());
				
		// Define modelo
		setModelo(modelo);
	}

	protected void configurarPesquisa()
	{
		GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
		// Search setup for this form uses number 5.
		geradorPesquisa.setCadastro(5);
		_pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
	}

	@Override
	public void exibirDados()
	{
		// chama o metodo pai
		super.exibirDados();

		// recupera informacoes
		UnidadeMedida modelo = (UnidadeMedida) getDados();
		// configura o nome
		setNome(modelo.getNome());
		// configura a sigla
		_panelGeral.setSigla(modelo.getSigla());
	}

	private void configurar()
	{
		// configura o modelo
		setModelo(new UnidadeMedida());

		// Configura o controlador
		setRegistro(new RegistroUnidadeMedida());

		// configura o titulo
		setTitulo(NOME_CADASTRO);
		// adiciona os paineis
		addPainel("Geral", _panelGeral);
	}
}
