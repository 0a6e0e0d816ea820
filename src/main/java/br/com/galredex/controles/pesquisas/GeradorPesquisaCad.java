/*
 * Turns a form number into the search model of that registration form, pairing a title with a new
 * registry for that kind of record. setCadastro must be called before getModeloPesquisa; a number
 * without a form gives null. The four third-party forms share RegistroTerceiro and differ only by
 * the type and view they set on it.
 */
package br.com.galredex.controles.pesquisas;

import br.com.galredex.controles.RegistroBairro;
import br.com.galredex.controles.RegistroCFOP;
import br.com.galredex.controles.RegistroCidade;
import br.com.galredex.controles.RegistroCondicaoPagamento;
import br.com.galredex.controles.RegistroEstado;
import br.com.galredex.controles.RegistroFuncionario;
import br.com.galredex.controles.RegistroGrupoTributario;
import br.com.galredex.controles.RegistroMoeda;
import br.com.galredex.controles.RegistroOperacaoFiscal;
import br.com.galredex.controles.RegistroOrigemMercadoria;
import br.com.galredex.controles.RegistroProduto;
import br.com.galredex.controles.RegistroTerceiro;
import br.com.galredex.controles.RegistroTotalizadorNaoSujeitoIcms;
import br.com.galredex.controles.RegistroTributacaoIcms;
import br.com.galredex.controles.RegistroUnidadeMedida;
import br.com.galredex.controles.RegistroUsuario;

/**
 * Builds the search model of registration form n (the same numbers as GeradorAcoes.setForm).
 */
public class GeradorPesquisaCad {

    /**
     * Zero until setCadastro is called, and zero falls to the default case.
     */
    private int _cadastro;

    public void setCadastro(int cadastro) {
        _cadastro = cadastro;
    }

    /** The search model of the form set with setCadastro; null for a number with no form. */
    public IModeloPesquisaCad getModeloPesquisa() {
        // Numbers 7, 15 and 17, like any number above 22 or below 1, have no case and give null.
        // Each call builds a new model and a new registry.
        switch (_cadastro) {
            case 1: return new ModeloPesquisaCad("Origens da Mercadoria", new RegistroOrigemMercadoria());
            case 2: return new ModeloPesquisaCad("Tributações ICMS", new RegistroTributacaoIcms());
            case 3: return new ModeloPesquisaCad("Usuários", new RegistroUsuario());
            case 4: return new ModeloPesquisaCad("Grupos Tributários", new RegistroGrupoTributario());
            case 5: return new ModeloPesquisaCad("Unidades de Medida", new RegistroUnidadeMedida());
            case 6: return new ModeloPesquisaCad("Produtos", new RegistroProduto());
            case 8: return new ModeloPesquisaCad("Estados", new RegistroEstado());
            case 9: return new ModeloPesquisaCad("Cidades", new RegistroCidade());
            case 10: return new ModeloPesquisaCad("Bairros", new RegistroBairro());
            // Cases 11 to 14 give the types 1 to 4, each with its own view. For example, 12 builds
            // a registry that writes type 2 and reads through cc_view_fornecedores.
            case 11: return terceiros("Clientes", 1, "cc_view_clientes");
            case 12: return terceiros("Fornecedores", 2, "cc_view_fornecedores");
            case 13: return terceiros("Transportadoras", 3, "cc_view_transportadoras");
            case 14: return terceiros("Terceiros", 4, "cc_view_terceiros");
            case 16: return new ModeloPesquisaCad("Condições de Pagamento", new RegistroCondicaoPagamento());
            case 18: return new ModeloPesquisaCad("Funcionários", new RegistroFuncionario());
            case 19: return new ModeloPesquisaCad("CFOP", new RegistroCFOP());
            case 20: return new ModeloPesquisaCad("Operação Fiscal", new RegistroOperacaoFiscal());
            case 21: return new ModeloPesquisaCad("Totalizadores Não-Sujeito ICMS",
                    new RegistroTotalizadorNaoSujeitoIcms());
            case 22: return new ModeloPesquisaCad("Moedas", new RegistroMoeda());
            default: return null;
        }
    }

    /**
     * Sets the type, which is written with each record, and the view, which is used for reading
     * and searching, before wrapping the registry in the search model.
     */
    private IModeloPesquisaCad terceiros(String titulo, int tipo, String view) {
        RegistroTerceiro registro = new RegistroTerceiro();
        registro.setTipoTerceiro(tipo);
        registro.setView(view);
        return new ModeloPesquisaCad(titulo, registro);
    }
}
