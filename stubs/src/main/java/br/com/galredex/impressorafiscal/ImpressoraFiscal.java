package br.com.galredex.impressorafiscal;

import java.util.Calendar;
import java.util.Date;

/**
 * STAND-IN: this is not a driver for a real fiscal printer (ECF). It simulates one in memory, so
 * the program runs on machines with no such device attached. The simulated printer keeps a serial
 * number, its status (idle or out of paper), the number of the last document printed,
 * the date of the last Redução Z and a clock (the computer's own). Every document it prints uses
 * up part of a paper roll that holds CAPACIDADE_BOBINA documents; nothing reloads the roll.
 * <p>
 * This program opens no sale coupon, so the simulated printer never has one open and Cancelar
 * Cupom is refused. Every operation returns true when it succeeds; on false, getErro tells why.
 */
public class ImpressoraFiscal {

    /** Documents a paper roll holds before the printer reports it is out of paper. */
    public static final int CAPACIDADE_BOBINA = 100;

    private final String _numeroSerie = "SIMULADOR-ECF-000001";
    private int _documentosRestantes = CAPACIDADE_BOBINA;
    private long _ultimoCupom = 0;
    private Date _dataUltimaReducao = null;
    private String _erro = "";

    /**
     * Emits the Redução Z, which closes the fiscal day. Refused when it was already emitted
     * today, or without paper.
     */
    public boolean reducaoZ() {
        if (isReducaoZEmitida()) {
            return falha("Redução Z já emitida no dia de hoje");
        }
        if (!imprimirDocumento()) {
            return false;
        }
        _dataUltimaReducao = getDataHora();
        return true;
    }

    /** Prints a Leitura X (a report of the day so far). Refused without paper. */
    public boolean leituraX() {
        return imprimirDocumento();
    }

    /** Cancels the open coupon; none is ever open here, so it is refused. */
    public boolean cancelaCupom() {
        return falha("Nenhum cupom aberto para cancelar");
    }

    /** The reason the last operation failed, or "" when it succeeded. */
    public String getErro() {
        return _erro;
    }

    /** True when the last Redução Z falls on the clock's current day. */
    public boolean isReducaoZEmitida() {
        if (_dataUltimaReducao == null) {
            return false;
        }
        Calendar reducao = Calendar.getInstance();
        reducao.setTime(_dataUltimaReducao);
        Calendar hoje = Calendar.getInstance();
        hoje.setTime(getDataHora());
        return reducao.get(Calendar.YEAR) == hoje.get(Calendar.YEAR)
                && reducao.get(Calendar.DAY_OF_YEAR) == hoje.get(Calendar.DAY_OF_YEAR);
    }

    public String getNumeroSerie() {
        return _numeroSerie;
    }

    public boolean isSemPapel() {
        return _documentosRestantes <= 0;
    }

    /** Number of the last document printed (coupon, Leitura X or Redução Z); 0 before the first. */
    public long getUltimoCupom() {
        return _ultimoCupom;
    }

    /** Date and time of the last Redução Z, or null when none was emitted. */
    public Date getDataUltimaReducao() {
        return _dataUltimaReducao;
    }

    /** The printer's clock. */
    public Date getDataHora() {
        return new Date();
    }

    /** Uses up paper and numbers a new document; false when the roll is empty. */
    private boolean imprimirDocumento() {
        if (isSemPapel()) {
            return falha("Impressora sem papel");
        }
        _documentosRestantes--;
        _ultimoCupom++;
        _erro = "";
        return true;
    }

    private boolean falha(String erro) {
        _erro = erro;
        return false;
    }
}
