/*
 * Builds the general tab of a product form: an internal code, a validity period given by two
 * dates, an NCM code, and three lookups for unit, tax group and purchase tax group. The
 * constructor only lays out the components. The lookups get their search models and display
 * actions from outside, through setPesquisaUnidade and setPesquisaGrupoTrib, and this class sets
 * none until those are called. The value setters forward straight to the components, and the panel
 * keeps no state of its own.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.controles.pesquisas.IModeloPesquisaCad;
import br.com.galredex.swing.CCDataField;
import br.com.galredex.swing.CCPesquisaCadastro;
import br.com.galredex.swing.CCTextFormatado;

import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelCadProdutoGeral extends JPanel {

    public PanelCadProdutoGeral() {
        initComponents();
    }

    /**
     * Creates the components and gives each a mask or a name; each lookup also gets a caption
     * through setNomeCadastro. It then builds a GroupLayout on this panel.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        ccTextFormatadoCodigo = new CCTextFormatado();
        jLabel2 = new JLabel();
        ccDataFieldValidadeInicio = new CCDataField();
        jLabel3 = new JLabel();
        ccDataFieldValidadeFim = new CCDataField();
        jLabel4 = new JLabel();
        ccTextFormatadoCodigoNCM = new CCTextFormatado();
        ccPesquisaCadastroUnidade = new CCPesquisaCadastro();
        ccPesquisaCadastroGrupoTrib = new CCPesquisaCadastro();
        ccPesquisaCadastroGrupoTribEntrada = new CCPesquisaCadastro();

        jLabel1.setText("Código interno");

        // Both masked fields are filled later with setValue, in setCodigo and setCodigoNcm, not
        // with setText.
        ccTextFormatadoCodigo.setMascaraEdicao("??????????????");
        ccTextFormatadoCodigo.setName("Codigo");

        jLabel2.setText("Validade");

        ccDataFieldValidadeInicio.setName("ValidadeInicio");

        jLabel3.setText("até");

        ccDataFieldValidadeFim.setName("ValidadeFim");

        jLabel4.setText("Código NCM");

        ccTextFormatadoCodigoNCM.setMascaraEdicao("????????");
        ccTextFormatadoCodigoNCM.setName("CodigoNCM");

        ccPesquisaCadastroUnidade.setName("UnidadeMedida");
        ccPesquisaCadastroUnidade.setNomeCadastro("Unidade");

        ccPesquisaCadastroGrupoTrib.setName("GrupoTributario");
        ccPesquisaCadastroGrupoTrib.setNomeCadastro("Grupo Tributário");

        ccPesquisaCadastroGrupoTribEntrada.setName("GrupoTributarioEntrada");
        ccPesquisaCadastroGrupoTribEntrada.setNomeCadastro("GT Compra");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the three captions sit in a right-aligned column 22 pixels from the edge,
        // with their fields to the right. The start date and the code share a non-resizable
        // parallel group. The start date asks for 0 pixels but may grow without limit, so it takes
        // the width of the code field, which prefers 112. The unit lookup is indented 65 pixels.
        // Both tax group lookups are right-aligned, and the purchase lookup keeps at least 46
        // pixels on its left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ccTextFormatadoCodigoNCM, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(ccDataFieldValidadeInicio, 0, 0, Short.MAX_VALUE)
                                    .addComponent(ccTextFormatadoCodigo, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addGap(12, 12, 12)
                                .addComponent(ccDataFieldValidadeFim, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(65, 65, 65)
                        .addComponent(ccPesquisaCadastroUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ccPesquisaCadastroGrupoTrib, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(46, Short.MAX_VALUE)
                .addComponent(ccPesquisaCadastroGrupoTribEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the code row and the validity row share a trailing group with the "até" label
        // and the end date, so the end date lines up with the bottom of the start date. Both dates
        // are fixed at 19 pixels high. The three lookups then stack below the NCM row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(ccTextFormatadoCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel2)
                            .addComponent(ccDataFieldValidadeInicio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel3)
                    .addComponent(ccDataFieldValidadeFim, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(ccTextFormatadoCodigoNCM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccPesquisaCadastroUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccPesquisaCadastroGrupoTrib, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccPesquisaCadastroGrupoTribEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Sets both the search model and the action that displays the unit record. The unit lookup
     * receives these only through this call.
     */
    public void setPesquisaUnidade(IModeloPesquisaCad modPesquisa, ActionListener acao) {
        ccPesquisaCadastroUnidade.setModeloPesquisa(modPesquisa);
        ccPesquisaCadastroUnidade.setAcaoExibir(acao);
    }

    /**
     * One model and one action serve both tax group lookups, so the plain and the purchase lookups
     * search with the same model. No separate setter exists for the purchase lookup.
     */
    public void setPesquisaGrupoTrib(IModeloPesquisaCad modPesquisa, ActionListener acao) {
        ccPesquisaCadastroGrupoTrib.setModeloPesquisa(modPesquisa);
        ccPesquisaCadastroGrupoTrib.setAcaoExibir(acao);
        
        ccPesquisaCadastroGrupoTribEntrada.setModeloPesquisa(modPesquisa);
        ccPesquisaCadastroGrupoTribEntrada.setAcaoExibir(acao);
    }

    /**
     * Unlike setCodigo in the goods-origin panel, this uses setValue and has no null check, so a
     * null code is handled however CCTextFormatado.setValue handles it.
     */
    public void setCodigo(String codigo) {
        ccTextFormatadoCodigo.setValue(codigo);
    }

    public void setCodigoNcm(String codigo) {
        ccTextFormatadoCodigoNCM.setValue(codigo);
    }

    /**
     * Each date field is set on its own, and this class never compares the start and end dates.
     */
    public void setValidadeInicio(Date data) {
        ccDataFieldValidadeInicio.setDate(data);
    }

    public void setValidadeFim(Date data) {
        ccDataFieldValidadeFim.setDate(data);
    }

    /** Zero or a negative id clears the search. */
    public void setUnidade(long id) {
        ccPesquisaCadastroUnidade.setId(id);
    }

    /**
     * This setter and setGrupoTribEntrada pass the id to their lookups the same way setUnidade
     * does. The three lookups are the same component type, so they share its rule for zero and
     * negative ids.
     */
    public void setGrupoTrib(long id) {
        ccPesquisaCadastroGrupoTrib.setId(id);
    }

    public void setGrupoTribEntrada(long id) {
        ccPesquisaCadastroGrupoTribEntrada.setId(id);
    }

    private CCDataField ccDataFieldValidadeFim;
    private CCDataField ccDataFieldValidadeInicio;
    private CCTextFormatado ccTextFormatadoCodigo;
    private CCTextFormatado ccTextFormatadoCodigoNCM;
    private CCPesquisaCadastro ccPesquisaCadastroGrupoTrib;
    private CCPesquisaCadastro ccPesquisaCadastroGrupoTribEntrada;
    private CCPesquisaCadastro ccPesquisaCadastroUnidade;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
}
