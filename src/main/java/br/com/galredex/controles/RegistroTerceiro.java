/*
 * Keeps the four kinds of third party in one table, cc_terceiros. The registry is set up with a
 * type and a view, usually by GeradorPesquisaCad. Each record is read through that view and
 * written with that type. The document columns are filled according to pessoa. Four child tables
 * hold e-mails, phones, addresses and contacts, each row carrying its position in the list
 * (ordem). gravarFilhos inserts them in list order, lerFilhos reads them back by that position,
 * and eliminarFilhos deletes them across all four tables. The CNPJ and CPF searches ignore the
 * type and view and look at the whole table.
 */
package br.com.galredex.controles;

import br.com.galredex.modelos.CNPJ;
import br.com.galredex.modelos.CPF;
import br.com.galredex.modelos.Contato;
import br.com.galredex.modelos.DocumentosTerceiro;
import br.com.galredex.modelos.Email;
import br.com.galredex.modelos.Endereco;
import br.com.galredex.modelos.Telefone;
import br.com.galredex.modelos.Terceiro;
import br.com.galredex.swing.ControleExcecoes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Store of the third parties. Clientes, fornecedores, transportadoras and terceiros (tipo 1 to 4)
 * share the table cc_terceiros and one numbering; each form reads and searches through the view
 * of its type and writes its type with the record. The documents are columns of the record; the
 * e-mails, phones, addresses and contacts are child rows kept in their list order.
 */
public class RegistroTerceiro extends Registro<Terceiro> {

    /**
     * eliminarFilhos deletes from exactly these tables, so a new child table written by
     * gravarFilhos must be added here too, or its rows will stay behind.
     */
    private static final String[] TABELAS_FILHOS = {
        "cc_terceiros_emails", "cc_terceiros_fones", "cc_terceiros_enderecos", "cc_terceiros_contatos"};

    /**
     * Zero until setTipoTerceiro is called. In that case getValores writes the type held by the
     * model itself.
     */
    private int _tipo;
    /**
     * Null until setView is called. In that case getView falls back to the base table, which
     * covers every type.
     */
    private String _view;

    /** The type written with the records (1 cliente, 2 fornecedor, 3 transportadora, 4 terceiro). */
    public void setTipoTerceiro(int tipo) {
        _tipo = tipo;
    }

    /** The view records are read and searched through, e.g. "cc_view_clientes". */
    public void setView(String view) {
        _view = view;
    }

    /** The next free id over the third parties of every type. */
    public long buscarUltimoGeral() {
        return buscarProximo();
    }

    /** The third party of any type with this CNPJ, or null when none (or the CNPJ is blank). */
    public Terceiro buscarCNPJ(String cnpj) {
        return buscarDocumento("cnpj", cnpj);
    }

    /** The third party of any type with this CPF, or null when none (or the CPF is blank). */
    public Terceiro buscarCPF(String cpf) {
        return buscarDocumento("cpf", cpf);
    }

    /**
     * Only the column names "cnpj" and "cpf" are passed here, because the column is pasted into
     * the SQL. The query goes to cc_terceiros rather than the view, so a match of any type is
     * found. The lowest id wins, and its child lists are loaded as well.
     */
    private Terceiro buscarDocumento(String coluna, String documento) {
        // All non-digits are stripped, so "123.456.789-09" is looked up as "12345678909". The
        // stored value therefore has to be digits only to match. Null, and text with no digits at
        // all, both end up empty and return null without a query.
        String digitos = documento == null ? "" : documento.replaceAll("\\D", "");
        if (digitos.isEmpty()) {
            return null;
        }
        try (PreparedStatement ps = getConexao().prepareStatement(
                "SELECT * FROM cc_terceiros WHERE " + coluna + " = ? ORDER BY id")) {
            ps.setString(1, digitos);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                Terceiro terceiro = ler(rs);
                lerFilhos(terceiro);
                return terceiro;
            }
        } catch (SQLException e) {
            ControleExcecoes.capturarExcecao(e);
            return null;
        }
    }

    @Override
    protected String getTabela() {
        return "cc_terceiros";
    }

    @Override
    protected String getView() {
        // The view chosen by the form, or the whole table when none was set.
        return _view == null ? getTabela() : _view;
    }

    @Override
    protected String[] getColunas() {
        // Indexes 0 to 6 here are the same slots that getValores fills. Moving a column means
        // moving its value too.
        return new String[] {"tipo", "nome_fantasia", "pessoa", "cnpj", "inscricao_estadual", "identidade", "cpf"};
    }

    @Override
    protected Terceiro novoModelo() {
        return new Terceiro();
    }

    @Override
    protected Object[] getValores(Terceiro t) {
        DocumentosTerceiro doc = t.getDocumentos();
        // A type set on the registry overrides the model's own. The five document slots start as
        // null, and only the pair that belongs to the person kind is filled. The other pair is
        // therefore written as null.
        Object[] valores = {_tipo > 0 ? _tipo : t.getTipo(), t.getNomeFantasia(), null, null, null, null, null};
        if (doc != null) {
            valores[2] = doc.getPessoa();
            // "J" fills cnpj and inscricao_estadual (slots 3 and 4). Any other pessoa value fills
            // identidade and cpf (slots 5 and 6).
            if (doc.getPessoa().equals("J")) {
                valores[3] = doc.getCNPJ() == null ? null : vazioNulo(doc.getCNPJ().getDocumento());
                valores[4] = doc.getInscricaoEstadual();
            } else {
                valores[5] = doc.getIdentidade();
                valores[6] = doc.getCPF() == null ? null : vazioNulo(doc.getCPF().getDocumento());
            }
        }
        return valores;
    }

    /**
     * Turns an empty document string into null, so an empty CNPJ or CPF is stored as NULL rather
     * than "".
     */
    private static String vazioNulo(String texto) {
        return texto.isEmpty() ? null : texto;
    }

    @Override
    protected void lerColunas(ResultSet rs, Terceiro t) throws SQLException {
        t.setTipo(rs.getInt("tipo"));
        t.setNomeFantasia(rs.getString("nome_fantasia"));
        // A null pessoa leaves the model without a DocumentosTerceiro. Otherwise the same "J" test
        // as in getValores picks which pair of columns is read.
        String pessoa = rs.getString("pessoa");
        if (pessoa != null) {
            DocumentosTerceiro doc = new DocumentosTerceiro();
            doc.setPessoa(pessoa);
            if (pessoa.equals("J")) {
                doc.setCNPJ(new CNPJ(rs.getString("cnpj")));
                doc.setInscricaoEstadual(rs.getString("inscricao_estadual"));
            } else {
                doc.setIdentidade(rs.getString("identidade"));
                doc.setCPF(new CPF(rs.getString("cpf")));
            }
            t.setDocumentos(doc);
        }
    }

    /**
     * Runs four queries in a fixed order. Each list is rebuilt in its ordem order, matching the
     * positions gravarFilhos wrote.
     */
    @Override
    protected void lerFilhos(Terceiro t) throws SQLException {
        try (ResultSet rs = consultarFilhos("cc_terceiros_emails", t.getId())) {
            while (rs.next()) {
                Email email = new Email();
                email.setEndereco(rs.getString("endereco"));
                t.adicionaEmail(email);
            }
        }
        try (ResultSet rs = consultarFilhos("cc_terceiros_fones", t.getId())) {
            while (rs.next()) {
                Telefone fone = new Telefone();
                fone.setTipo(rs.getInt("tipo"));
                fone.setArea(rs.getString("area"));
                fone.setNumero(rs.getString("numero"));
                fone.setRamal(rs.getString("ramal"));
                t.adicionaFone(fone);
            }
        }
        // New registries are created on each call and shared by every address row of this record.
        RegistroBairro regBairro = new RegistroBairro();
        RegistroCidade regCidade = new RegistroCidade();
        RegistroEstado regEstado = new RegistroEstado();
        try (ResultSet rs = consultarFilhos("cc_terceiros_enderecos", t.getId())) {
            while (rs.next()) {
                Endereco endereco = new Endereco();
                endereco.setTipo(rs.getInt("tipo"));
                endereco.setLogradouro(rs.getString("logradouro"));
                endereco.setNumero(rs.getString("numero"));
                endereco.setComplemento(rs.getString("complemento"));
                endereco.setBairro(regBairro.getDados(rs.getLong("id_bairro")));
                long idCidade = rs.getLong("id_cidade");
                // A city id of 0, which is also what getLong returns for NULL, leaves the city
                // null instead of looking it up.
                endereco.setCidade(idCidade > 0 ? regCidade.getDados(idCidade) : null);
                endereco.setUF(regEstado.getDados(rs.getLong("id_estado")));
                endereco.setCEP(rs.getString("cep"));
                t.adicionaEndereco(endereco);
            }
        }
        try (ResultSet rs = consultarFilhos("cc_terceiros_contatos", t.getId())) {
            while (rs.next()) {
                Contato contato = new Contato();
                contato.setNome(rs.getString("nome"));
                contato.setCargo(rs.getString("cargo"));
                contato.setFone(rs.getString("fone"));
                contato.setEmail(rs.getString("email"));
                t.adicionaContato(contato);
            }
        }
    }

    /** The child rows of the third party, in list order; closing the result closes the statement. */
    private ResultSet consultarFilhos(String tabela, long id) throws SQLException {
        // The table name is pasted into the SQL, so only the constant child-table names are
        // passed. closeOnCompletion lets the caller's try-with-resources on the ResultSet close
        // the statement too, because the statement itself is never closed here.
        PreparedStatement ps = getConexao().prepareStatement(
                "SELECT * FROM " + tabela + " WHERE id_terceiro = ? ORDER BY ordem");
        ps.closeOnCompletion();
        ps.setLong(1, id);
        return ps.executeQuery();
    }

    @Override
    protected void gravarFilhos(Terceiro t) throws SQLException {
        // The base class's work runs first. Then each list is inserted with ordem equal to its
        // list index, starting at 0. The rows are only inserted here; rows already stored for this
        // id are not removed by this method.
        super.gravarFilhos(t);
        for (int i = 0; i < t.getNumeroEmails(); i++) {
            inserirFilho("cc_terceiros_emails (id_terceiro, ordem, endereco) VALUES (?, ?, ?)",
                    t.getId(), i, t.getEmail(i).getEndereco());
        }
        for (int i = 0; i < t.getNumeroFones(); i++) {
            Telefone f = t.getFone(i);
            inserirFilho("cc_terceiros_fones (id_terceiro, ordem, tipo, area, numero, ramal) VALUES (?, ?, ?, ?, ?, ?)",
                    t.getId(), i, f.getTipo(), f.getArea(), f.getNumero(), f.getRamal());
        }
        for (int i = 0; i < t.getNumeroEnderecos(); i++) {
            Endereco e = t.getEndereco(i);
            inserirFilho("cc_terceiros_enderecos (id_terceiro, ordem, tipo, logradouro, numero, complemento,"
                    + " id_bairro, id_cidade, id_estado, cep) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    t.getId(), i, e.getTipo(), e.getLogradouro(), e.getNumero(), e.getComplemento(),
                    Referencia.id(e.getBairro()), Referencia.id(e.getCidade()), Referencia.id(e.getEstado()),
                    e.getCEP());
        }
        for (int i = 0; i < t.getNumeroContatos(); i++) {
            Contato c = t.getContato(i);
            inserirFilho("cc_terceiros_contatos (id_terceiro, ordem, nome, cargo, fone, email) VALUES (?, ?, ?, ?, ?, ?)",
                    t.getId(), i, c.getNome(), c.getCargo(), c.getFone(), c.getEmail());
        }
    }

    /**
     * destino is everything after "INSERT INTO": the table, its columns and the VALUES
     * placeholders. The values are bound in order with setObject, so their count must equal the
     * number of placeholders.
     */
    private void inserirFilho(String destino, Object... valores) throws SQLException {
        try (PreparedStatement ps = getConexao().prepareStatement("INSERT INTO " + destino)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    @Override
    protected void eliminarFilhos(long id) throws SQLException {
        // Deletes this id's rows from each child table in TABELAS_FILHOS, one statement per table.
        for (String tabela : TABELAS_FILHOS) {
            try (PreparedStatement ps = getConexao().prepareStatement(
                    "DELETE FROM " + tabela + " WHERE id_terceiro = ?")) {
                ps.setLong(1, id);
                ps.executeUpdate();
            }
        }
    }
}
