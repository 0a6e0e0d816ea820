/*
 * Round-trips registration records through their registries. A product is saved with a unit and
 * with a tax group that points at an origin and an ICMS tax code, then read back by code with
 * those nested references filled in. A payment condition is saved with three installments and then
 * cut to one. A currency gets two quotes, which come back in date order, and one of them is
 * updated in place.
 */
package br.com.galredex.controles;

import static org.junit.jupiter.api.Assertions.*;

import br.com.galredex.modelos.*;
import java.math.BigDecimal;
import java.util.Date;
import org.junit.jupiter.api.Test;

class RegistrosCadastroTest {

    @Test
    void produtoVoltaComUnidadeEGruposComSuasReferencias() {
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("KG");
        assertTrue(new RegistroUnidadeMedida().setDadosInsercao(un));
        OrigemMercadoria origem = new OrigemMercadoria();
        origem.setCodigo("1");
        origem.setEstrangeiro(true);
        new RegistroOrigemMercadoria().setDadosInsercao(origem);
        TributacaoIcms trib = new TributacaoIcms();
        trib.setCodigo("60");
        trib.setSubsAnterior(true);
        new RegistroTributacaoIcms().setDadosInsercao(trib);
        RegistroGrupoTributario regGrupo = new RegistroGrupoTributario();
        GrupoTributario grupo = new GrupoTributario();
        grupo.setIcmsAliquota(new BigDecimal("18.00"));
        grupo.setOrigemMercadoria(origem);
        grupo.setTributacaoIcms(trib);
        regGrupo.setDadosInsercao(grupo);

        Produto p = new Produto();
        p.setNome("Parafuso teste registro");
        p.setCodigo("PRT-7781");
        // The first literal is long, so every product is computed in long: 86,400,000 × 365 × 30 =
        // 946,080,000,000 ms, thirty 365-day years after the epoch; with int literals it would
        // overflow.
        p.setValidadeInicio(new Date(86_400_000L * 365 * 30));
        p.setUnidade(un);
        p.setGrupoTributario(grupo);
        RegistroProduto reg = new RegistroProduto();
        assertTrue(reg.setDadosInsercao(p));

        // Spaces around the code do not stop the lookup from finding the product.
        Produto lido = reg.buscarCodigo(" PRT-7781 ");
        assertEquals(p.getId(), lido.getId());
        assertEquals("KG", lido.getUnidade().getSigla());
        // No purchase group was set, so it comes back null rather than as an empty group.
        assertNull(lido.getGrupoTributarioEntrada());
        assertEquals(p.getValidadeInicio(), lido.getValidadeInicio());
        GrupoTributario g = lido.getGrupoTributario();
        // compareTo, not equals, so the 18.00 saved matches whatever scale the store hands back.
        assertEquals(0, new BigDecimal("18").compareTo(g.getIcmsAliquota()));
        assertTrue(g.getOrigemMercadoria().getEstrangeiro());
        assertEquals("60", g.getTributacaoIcms().getCodigo());
        assertTrue(g.getTributacaoIcms().getSubsAnterior());

        grupo.setOrigemMercadoria(null);
        regGrupo.setDadosAlteracao(grupo);
        // A group saved without an origin reads back with an origin object whose id is 0, not with
        // null.
        assertEquals(0, regGrupo.getDados(grupo.getId()).getOrigemMercadoria().getId());
    }

    @Test
    void condicaoPagamentoGravaESubstituiParcelas() {
        CondicaoPagamento c = new CondicaoPagamento();
        c.setNome("30/60/90 teste");
        c.setNumeroParcelas(3);
        for (int prazo : new int[] {30, 60, 90}) {
            ParcelaCondicaoPagamento p = new ParcelaCondicaoPagamento();
            p.setPrazo(prazo);
            c.adicionaParcela(p);
        }
        RegistroCondicaoPagamento reg = new RegistroCondicaoPagamento();
        assertTrue(reg.setDadosInsercao(c));
        CondicaoPagamento lida = reg.getDados(c.getId());
        assertEquals(3, lida.getNumeroParcelas());
        assertEquals(90, lida.getParcela(2).getPrazo());

        // Saving with a lower count replaces the stored installments, and only the first, with
        // prazo 30, remains.
        lida.setNumeroParcelas(1);
        assertTrue(reg.setDadosAlteracao(lida));
        lida = reg.getDados(c.getId());
        assertEquals(1, lida.getNumeroParcelas());
        assertEquals(30, lida.getParcela(0).getPrazo());
    }

    @Test
    void cotacoesDaMoedaOrdenadasPorDataEAlteradas() {
        RegistroMoeda reg = new RegistroMoeda();
        Moeda m = new Moeda();
        m.setNome("Dolar teste");
        reg.setDadosInsercao(m);
        MoedaCotacao tarde = cotacao(2000, "5.1234");
        MoedaCotacao cedo = cotacao(1000, "4.5");
        // The later quote is inserted first, so the order checked below comes from the dates and
        // not from the inserts.
        assertTrue(reg.setCotacao(m.getId(), tarde));
        assertTrue(reg.setCotacao(m.getId(), cedo));
        // setCotacao writes the new id into the quote it is passed; with that id set, the second
        // call on cedo updates the quote, which is why only two quotes remain.
        assertTrue(cedo.getId() > 0);
        cedo.setValorVenda(new BigDecimal("4.75"));
        assertTrue(reg.setCotacao(m.getId(), cedo));

        MoedaCotacao[] lidas = reg.getCotacoes(m.getId());
        assertEquals(2, lidas.length);
        assertEquals(cedo.getId(), lidas[0].getId());
        assertEquals(0, new BigDecimal("4.75").compareTo(lidas[0].getValorVenda()));
        assertEquals(new Date(2000), lidas[1].getData());
        assertEquals(0, new BigDecimal("5.1234").compareTo(lidas[1].getValorCompra()));
    }

    /**
     * Builds a quote at the given milliseconds after the epoch, with only the purchase value set.
     */
    private static MoedaCotacao cotacao(long data, String valor) {
        MoedaCotacao c = new MoedaCotacao();
        c.setData(new Date(data));
        c.setValorCompra(new BigDecimal(valor));
        return c;
    }
}
