/*
 * Startup runs in three steps on the Swing event thread. First the database connection is opened,
 * then the login dialog is shown. Only after a confirmed login is the user stored in
 * ControleAcesso and the main frame built. Building the frame registers its desktop pane with
 * GerenciadorAcoesDesktop and then fills the menu bar. Cadastros comes from the form records of
 * the registration type, while Movimentos and ECF come from fixed entries that pass a type, a
 * number and a frame constructor to GeradorAcoes.exibirForm. A failed database open or an
 * unconfirmed login ends the process before the frame exists.
 */
package br.com.galredex.ui.swing;

import br.com.galredex.controles.Conexao;
import br.com.galredex.controles.RegistroFormulario;
import br.com.galredex.controles.RegistroUsuario;
import br.com.galredex.modelos.Formulario;
import br.com.galredex.seguranca.ControleAcesso;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.GerenciadorAcoesDesktop;
import br.com.galredex.ui.acoes.GeradorAcoes;
import br.com.galredex.ui.swing.dialogos.UIStatusECF;
import br.com.galredex.ui.swing.movimentos.UIMoedaCotacoes;
import br.com.galredex.ui.swing.movimentos.UIMovimentoListaPrecos;
import br.com.galredex.ui.swing.movimentos.UIMovimentoPedido;
import br.com.galredex.ui.swing.seguranca.UILoginUsuario;

import java.awt.Dimension;
import java.sql.SQLException;
import java.util.Locale;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The program's start: opens the database, asks for the login and shows the desktop with the
 * menus Cadastros, Movimentos, ECF and Sair.
 */
public class UIPrincipal extends JFrame {

    /**
     * Type codes given with a number to GeradorAcoes.exibirForm. Numbering restarts at 1 for each
     * type: Movimentos uses 1 to 3 under TIPO_MOVIMENTO and the ECF entry uses 1 under
     * TIPO_APLICATIVO, so each type and number pair names one entry.
     */
    private static final int TIPO_MOVIMENTO = 1;
    private static final int TIPO_APLICATIVO = 2;

    public UIPrincipal() {
        super("Sistema de Gestão");
        JDesktopPane desktop = new JDesktopPane();
        // Registered before the menus are built and before the frame is shown, so no menu action
        // can run while it is unset.
        GerenciadorAcoesDesktop.setDesktop(desktop);
        setContentPane(desktop);
        setJMenuBar(criarMenus());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The size and the centring only take effect when the frame leaves the maximized state
        // that iniciar sets.
        setSize(new Dimension(1024, 700));
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // Portuguese texts on Swing's own buttons (Sim, Não, Cancelar).
        Locale.setDefault(new Locale("pt", "BR"));
        // All of startup, including the database open and the login dialog, runs on the event
        // dispatch thread.
        SwingUtilities.invokeLater(UIPrincipal::iniciar);
    }

    private static void iniciar() {
        try {
            Conexao.getConexao();
        } catch (SQLException e) {
            // A failed connection shows the driver's message and ends with status 1 before any
            // login is asked.
            JOptionPane.showMessageDialog(null, "Não foi possível abrir o banco de dados:\n"
                    + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        UILoginUsuario login = new UILoginUsuario();
        login.visualizar();
        login.dispose();
        // A login that was not confirmed ends with status 0, and no frame is built.
        if (!login.isOk()) {
            System.exit(0);
        }
        // The user is looked up with the typed login and password and set before the frame is
        // constructed, so it is in place before any menu action can run.
        ControleAcesso.setUsuario(new RegistroUsuario().getDados(login.getLogin(), login.getSenha()));
        UIPrincipal principal = new UIPrincipal();
        principal.setExtendedState(JFrame.MAXIMIZED_BOTH);
        principal.setVisible(true);
    }

    private JMenuBar criarMenus() {
        JMenuBar barra = new JMenuBar();

        JMenu cadastros = new JMenu("Cadastros");
        Formulario[] formularios = new RegistroFormulario().getDados();
        if (formularios != null) {
            for (Formulario formulario : formularios) {
                // Only records of the registration type become Cadastros items. A null array
                // leaves the menu empty, but it is still added to the bar.
                if (formulario.getTipo() == GeradorAcoes.TIPO_CADASTRO) {
                    // Each item gets its own GeradorAcoes because the form's local is stored in
                    // that instance.
                    GeradorAcoes acoes = new GeradorAcoes();
                    acoes.setForm(formulario.getLocal());
                    JMenuItem item = new JMenuItem(formulario.getDescricao());
                    item.addActionListener(acoes.getAcaoExibirForm());
                    cadastros.add(item);
                }
            }
        }
        barra.add(cadastros);

        JMenu movimentos = new JMenu("Movimentos");
        movimentos.add(item("Pedidos", TIPO_MOVIMENTO, 1, UIMovimentoPedido::new));
        movimentos.add(item("Lista de Preços", TIPO_MOVIMENTO, 2, UIMovimentoListaPrecos::new));
        movimentos.add(item("Cotações de Moedas", TIPO_MOVIMENTO, 3, UIMoedaCotacoes::new));
        barra.add(movimentos);

        JMenu ecf = new JMenu("ECF");
        ecf.add(item("Status ECF", TIPO_APLICATIVO, 1, UIStatusECF::new));
        barra.add(ecf);

        JMenu sair = new JMenu("Sair");
        JMenuItem encerrar = new JMenuItem("Sair do sistema");
        encerrar.addActionListener(e -> System.exit(0));
        sair.add(encerrar);
        barra.add(sair);
        return barra;
    }

    private JMenuItem item(String texto, int tipo, int local, Supplier<CCInternalFrame> criador) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> GeradorAcoes.exibirForm(tipo, local, criador));
        return item;
    }
}
