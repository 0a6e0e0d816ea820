package br.com.galredex.controles;

import br.com.galredex.modelos.Funcionario;

import java.sql.ResultSet;

/**
 * Store of the employees (cc_funcionarios): only id and nome.
 */
public class RegistroFuncionario extends Registro<Funcionario> {

    private static final String[] COLUNAS = {};

    @Override
    protected String getTabela() {
        return "cc_funcionarios";
    }

    @Override
    protected String[] getColunas() {
        return COLUNAS;
    }

    @Override
    protected Funcionario novoModelo() {
        return new Funcionario();
    }

    @Override
    protected Object[] getValores(Funcionario modelo) {
        return new Object[0];
    }

    @Override
    protected void lerColunas(ResultSet rs, Funcionario modelo) {
        // id and nome, the only columns, are read by Registro.
    }
}
