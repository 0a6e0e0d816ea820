/*
 * Turns a registration form number into a menu action that checks access and then opens the form.
 * setForm stores the number, and getAcaoExibirForm captures it in a listener. On each action,
 * exibirForm checks the access table with (TIPO_CADASTRO, GERAL, number) and shows a warning if
 * access is refused. Otherwise it builds a new frame through criarForm and hands it to
 * GerenciadorAcoesDesktop.exibir.
 */
package br.com.galredex.ui.acoes;

import br.com.galredex.seguranca.ControleAcesso;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.swing.cadastros.*;

import java.awt.event.ActionListener;
import java.util.function.Supplier;

/**
 * Builds the action that opens registration form n on the desktop (the numbers of
 * GeradorPesquisaCad.setCadastro).
 */
public class GeradorAcoes {

    /** Window type of the registration forms in the access table. */
    public static final int TIPO_CADASTRO = 0;
    /**
     * Passed as the second argument of every access check made here.
     */
    public static final int GERAL = 1;

    private int _form;

    public void setForm(int form) {
        _form = form;
    }

    public ActionListener getAcaoExibirForm() {
        // The number is copied now, so a later setForm leaves this action unchanged: setForm(3),
        // getAcaoExibirForm(), setForm(9) still gives an action that opens form 3.
        final int form = _form;
        return e -> exibirForm(TIPO_CADASTRO, form, () -> criarForm(form));
    }

    /**
     * Opens the window built by criador when the logged user may open window (tipo, local);
     * otherwise says that access is refused.
     */
    public static void exibirForm(int tipo, int local, Supplier<CCInternalFrame> criador) {
        // Access is checked before the frame is built, so a refused user never causes a form to be
        // constructed.
        if (!ControleAcesso.isPermitido(tipo, GERAL, local)) {
            GerenciadorAcoesDesktop.exibirAviso("Acesso não permitido a esta janela!");
            return;
        }
        CCInternalFrame frame = criador.get();
        // A null frame, from a number criarForm does not map, shows nothing and no warning.
        if (frame != null) {
            GerenciadorAcoesDesktop.exibir(frame);
        }
    }

    private static CCInternalFrame criarForm(int form) {
        // Numbers 7, 15 and 17, like any other unmapped number, fall to default and give null.
        switch (form) {
            case 1: return new UICadastroOrigemMercadoria();
            case 2: return new UICadastroTributacoesIcms();
            case 3: return new UICadastroUsuario();
            case 4: return new UICadastroGrupoTributario();
            case 5: return new UICadastroUnidadeMedida();
            case 6: return new UICadastroProduto();
            case 8: return new UICadastroEstado();
            case 9: return new UICadastroCidade();
            case 10: return new UICadastroBairro();
            case 11: return new UICadastroCliente();
            case 12: return new UICadastroFornecedor();
            case 13: return new UICadastroTransportadora();
            case 14: return new UICadastroTerceiro();
            case 16: return new UICadastroCondicaoPagamento();
            case 18: return new UICadastroFuncionario();
            case 19: return new UICadastroCFOP();
            case 20: return new UICadastroOperacaoFiscal();
            case 21: return new UICadastroTotalizadorNaoSujeitoIcms();
            case 22: return new UICadastroMoeda();
            default: return null;
        }
    }
}
