package br.com.galredex.controles;

import br.com.galredex.modelos.Formulario;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Catalogue of the program's windows (cc_formularios) that user access exceptions refer to.
 */
public class RegistroFormulario {

    /** Every window, ordered by tipo and local; empty when they cannot be read. */
    public Formulario[] getDados() {
        List<Formulario> forms = new ArrayList<>();
        try (PreparedStatement ps = Conexao.getConexao().prepareStatement(
                "SELECT tipo, geral, local, descricao FROM cc_formularios ORDER BY tipo, local, geral");
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                forms.add(new Formulario(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getString(4)));
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
        }
        return forms.toArray(new Formulario[0]);
    }
}
