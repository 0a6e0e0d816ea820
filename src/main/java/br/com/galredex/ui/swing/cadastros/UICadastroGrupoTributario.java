/*
 * Swing registration screen for tax groups, which hold IPI and ICMS rates, an ICMS base reduction,
 * substitution base and margins, an origin, an ICMS taxation and free text. configurar gives the
 * single "Geral" panel two lookup fields, one for OrigemMercadoria and one for TributacaoIcms,
 * each with its own search model and an action that opens a form. The lookups hold only ids:
 * exibirDados pushes the ids of the loaded group's origin and taxation, and coletarDados turns the
 * selected ids back into full objects through their registries.
 */
package br.com.galredex.ui.swing.cadastros;

import br.com.galredex.controles.RegistroGrupoTributario;
import br.com.galredex.controles.RegistroOrigemMercadoria;
import br.com.galredex.controles.RegistroTributacaoIcms;
import br.com.galredex.controles.pesquisas.GeradorPesquisaCad;
import br.com.galredex.conversores.ConversorTipos;
import br.com.galredex.modelos.GrupoTributario;
import br.com.galredex.modelos.OrigemMercadoria;
import br.com.galredex.modelos.TributacaoIcms;
import br.com.galredex.swing.formularios.UICadastro;
import br.com.galredex.ui.acoes.GeradorAcoes;
import br.com.galredex.ui.swing.cadastros.paineis.PanelCadGrupoTributarioGeral;

import java.math.BigDecimal;

public class UICadastroGrupoTributario extends UICadastro {

    private final String NOME_CADASTRO = "Grupos Tributários";
    private PanelCadGrupoTributarioGeral _panelGeral = new PanelCadGrupoTributarioGeral();

    public UICadastroGrupoTributario() {
        configurar();
    }

    private void configurar() {
        setModelo(new GrupoTributario());
        setRegistro(new RegistroGrupoTributario());
        setTitulo(NOME_CADASTRO);
        // Each lookup gets its own GeradorAcoes and GeradorPesquisaCad; new instances are created
        // for the second lookup so the first one's settings (cadastro 1, form 1) are not reused
        // for the taxation lookup (cadastro 2, form 2).
        GeradorAcoes acoes = new GeradorAcoes();
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(1);
        acoes.setForm(1);
        _panelGeral.setPesquisaOrigem(geradorPesquisa.getModeloPesquisa(), acoes.getAcaoExibirForm());
        acoes = new GeradorAcoes();
        acoes.setForm(2);
        geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(2);
        _panelGeral.setPesquisaTributacao(geradorPesquisa.getModeloPesquisa(), acoes.getAcaoExibirForm());
        addPainel("Geral", _panelGeral);
        configurarDicas();
    }

    @Override
    public void exibirDados() {
        super.exibirDados();
        GrupoTributario modelo = (GrupoTributario) getDados();
        setNome(modelo.getNome());
        _panelGeral.setIpiAliquota(modelo.getIpiAliquota());
        _panelGeral.setIcmsAliquota(modelo.getIcmsAliquota());
        _panelGeral.setReducao(modelo.getIcmsReducaoBase());
        _panelGeral.setBaseST(modelo.getIcmsBaseCalculoST());
        _panelGeral.setMargemST(modelo.getIcmsSTMargem());
        _panelGeral.setMargemSTFE(modelo.getIcmsSTMargemFE());
        // Reads the ids through getOrigemMercadoria() and getTributacaoIcms(), so a loaded group
        // must have both set.
        _panelGeral.setOrigem(modelo.getOrigemMercadoria().getId());
        _panelGeral.setTributacao(modelo.getTributacaoIcms().getId());
        _panelGeral.setInfoAdicional(modelo.getInfoAdicional());
    }

    protected void coletarDados() {
        ConversorTipos conversor = new ConversorTipos();
        GrupoTributario modelo = new GrupoTributario();
        conversor.setValorBase(getValor("Id").toString());
        modelo.setId(conversor.getLong());
        modelo.setNome(getValor("Nome").toString());
        // The numeric fields are expected to hold BigDecimal values; any other type fails the cast
        // with a ClassCastException. The field named IcmsBaseCalculoSubst feeds
        // setIcmsBaseCalculoST.
        modelo.setIpiAliquota((BigDecimal) getValor("IpiAliquota"));
        modelo.setIcmsAliquota((BigDecimal) getValor("IcmsAliquota"));
        modelo.setIcmsReducaoBase((BigDecimal) getValor("IcmsReducaoBase"));
        modelo.setIcmsBaseCalculoST((BigDecimal) getValor("IcmsBaseCalculoSubst"));
        modelo.setIcmsSTMargem((BigDecimal) getValor("IcmsSTMargem"));
        modelo.setIcmsSTMargemFE((BigDecimal) getValor("IcmsSTMargemFE"));
        RegistroOrigemMercadoria regOrigem = new RegistroOrigemMercadoria();
        // The field holds the selected origin's id as a Long; the registry loads the matching
        // OrigemMercadoria so the model stores the full object, and the taxation below is resolved
        // the same way.
        OrigemMercadoria origem = regOrigem.getDados((Long) getValor("OrigemMercadoria"));
        modelo.setOrigemMercadoria(origem);
        RegistroTributacaoIcms regTributacao = new RegistroTributacaoIcms();
        TributacaoIcms tributacao = regTributacao.getDados((Long) getValor("TributacaoIcms"));
        modelo.setTributacaoIcms(tributacao);
        modelo.setInfoAdicional(_panelGeral.getInfoAdicional());
        setModelo(modelo);
    }

    protected void configurarPesquisa() {
        GeradorPesquisaCad geradorPesquisa = new GeradorPesquisaCad();
        geradorPesquisa.setCadastro(4);
        _pesquisar.setModeloPesquisa(geradorPesquisa.getModeloPesquisa());
    }
}
