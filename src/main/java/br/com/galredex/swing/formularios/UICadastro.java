package br.com.galredex.swing.formularios;

import br.com.galredex.controles.Registro;
import br.com.galredex.modelos.Modelo;
import br.com.galredex.swing.CCInternalFrame;
import br.com.galredex.swing.CCPesquisa;
import br.com.galredex.swing.CCTextFormatado;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base of the registration forms. The header holds the record's Id (a lookup: type an id or search
 * by name, and the record loads) and its Nome; the tabs hold the subclass's panels; the buttons
 * are Novo, Gravar, Excluir and Fechar. Gravar runs coletarDados, then verificarDados, then
 * stores the model through the registry and shows the record again.
 */
public abstract class UICadastro extends CCInternalFrame {

    private static final String DICAS = "dicas.properties";

    protected CCPesquisa _pesquisar = new CCPesquisa();

    private final PanelEntradaDados _panelEntrada = new PanelEntradaDados();
    private final CCTextFormatado _campoNome = new CCTextFormatado();
    private final JTabbedPane _abas = new JTabbedPane();
    private Object _modelo;
    @SuppressWarnings("rawtypes")
    private Registro _registro;
    private boolean _novo = true;

    public UICadastro() {
        _pesquisar.setName("Id");
        _pesquisar.setInformarAlteracao(false);
        _campoNome.setName("Nome");
        _campoNome.setColumns(35);
        _campoNome.setTamanho(60);

        JPanel cabecalho = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        cabecalho.add(new JLabel("Id"), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        cabecalho.add(_pesquisar, c);
        c.gridy = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        cabecalho.add(new JLabel("Nome"), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        cabecalho.add(_campoNome, c);

        _panelEntrada.add(cabecalho, BorderLayout.NORTH);
        _panelEntrada.add(_abas, BorderLayout.CENTER);
        add(_panelEntrada, BorderLayout.CENTER);
        add(criarBotoes(), BorderLayout.SOUTH);

        _pesquisar.adicionarAcao(e -> carregar(_pesquisar.getId()));
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                sair();
            }
        });
        configurarPesquisa();
    }

    /** Copies the fields into a new model and hands it to setModelo. */
    protected abstract void coletarDados();

    /** Installs the search model of the Id lookup. */
    protected abstract void configurarPesquisa();

    /** Shows the model held by getDados; subclasses add their fields after calling this. */
    public void exibirDados() {
        _pesquisar.setId(((Modelo) _modelo).getId());
    }

    /** A new record starts with every field empty and the registry's next free id. */
    @Override
    public void inicializar() {
        super.inicializar();
        criarNovo();
        pack();
    }

    protected void criarNovo() {
        criarNovoRegistro(_registro.buscarProximo());
    }

    /** Clears the fields and starts a new record with this id. */
    protected void criarNovoRegistro(long id) {
        _panelEntrada.limparCampos(_panelEntrada);
        _pesquisar.setId(id);
        _novo = true;
        _panelEntrada.setAlterado(false);
    }

    /** Checks the collected data before Gravar stores it (novo: a new record); all pass here. */
    protected boolean verificarDados(boolean novo) {
        return true;
    }

    public Object getValor(String nome) {
        return _panelEntrada.getValor(nome);
    }

    public void setNome(String nome) {
        _campoNome.setText(nome);
    }

    public void setTitulo(String titulo) {
        setTitle(titulo);
    }

    public void addPainel(String titulo, JPanel painel) {
        _abas.addTab(titulo, painel);
    }

    public void setModelo(Object modelo) {
        _modelo = modelo;
    }

    public Object getDados() {
        return _modelo;
    }

    @SuppressWarnings("rawtypes")
    public void setRegistro(Registro registro) {
        _registro = registro;
    }

    @SuppressWarnings("rawtypes")
    public Registro getRegistro() {
        return _registro;
    }

    public boolean getAlterado() {
        return _panelEntrada.getAlterado();
    }

    /** Gives each named field of the form its hint from dicas.properties. */
    public void configurarDicas() {
        Properties dicas = new Properties();
        try (InputStream in = UICadastro.class.getResourceAsStream(DICAS)) {
            dicas.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            return;
        }
        aplicarDicas(_panelEntrada, dicas);
    }

    private void aplicarDicas(Container container, Properties dicas) {
        for (Component campo : container.getComponents()) {
            String dica = campo.getName() == null ? null : dicas.getProperty(campo.getName());
            if (dica != null && campo instanceof JComponent) {
                ((JComponent) campo).setToolTipText(dica);
            } else if (campo instanceof Container) {
                aplicarDicas((Container) campo, dicas);
            }
        }
    }

    /** Loads the record with this id; an empty id starts a new record. */
    private void carregar(long id) {
        Object modelo = id > 0 ? _registro.getDados(id) : null;
        if (modelo == null) {
            criarNovo();
            return;
        }
        _modelo = modelo;
        _novo = false;
        exibirDados();
        _panelEntrada.setAlterado(false);
    }

    @SuppressWarnings("unchecked")
    private void gravar() {
        coletarDados();
        if (!verificarDados(_novo)) {
            return;
        }
        boolean ok = _novo ? _registro.setDadosInsercao((Modelo) _modelo)
                : _registro.setDadosAlteracao((Modelo) _modelo);
        if (ok) {
            carregar(((Modelo) _modelo).getId());
        }
    }

    private void excluir() {
        if (!_novo && Avisos.exibirPergunta(this, "Excluir o registro " + _pesquisar.getId() + "?")) {
            // A record the registry could not delete (one in use elsewhere) stays on the form.
            if (_registro.eliminarDados(_pesquisar.getId())) {
                criarNovo();
            }
        }
    }

    /** Asks before unsaved changes are dropped. */
    private void sair() {
        if (!getAlterado() || Avisos.exibirPergunta(this,
                "Existem alterações não gravadas. Fechar assim mesmo?")) {
            fechar();
        }
    }

    private JPanel criarBotoes() {
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton novo = new JButton("Novo");
        JButton gravar = new JButton("Gravar");
        JButton excluir = new JButton("Excluir");
        JButton fechar = new JButton("Fechar");
        novo.addActionListener(e -> {
            if (!getAlterado() || Avisos.exibirPergunta(this,
                    "Existem alterações não gravadas. Descartar?")) {
                criarNovo();
            }
        });
        gravar.addActionListener(e -> gravar());
        excluir.addActionListener(e -> excluir());
        fechar.addActionListener(e -> sair());
        botoes.add(novo);
        botoes.add(gravar);
        botoes.add(excluir);
        botoes.add(fechar);
        return botoes;
    }
}
