package br.com.galredex.modelos;

/**
 * Base of the documents kept as digits (CPF, CNPJ, CEP). setDocumento accepts the digits with or
 * without the usual formatting characters and refuses a wrong document, keeping the previous one.
 */
public abstract class Documento {

    private final String _mascara;
    private String _documento = "";

    /** The mask gives the length and the display form: '#' stands for one digit. */
    protected Documento(String mascara) {
        _mascara = mascara;
    }

    /** Whether the digits (already of the right length) form a valid document; no check by default. */
    protected boolean validar(String digitos) {
        return true;
    }

    /** Stores the document when it is valid; returns false, changing nothing, when it is not. */
    public boolean setDocumento(String texto) {
        String digitos = texto == null ? "" : texto.replaceAll("[\\s.\\-/()]", "");
        int tamanho = _mascara.replaceAll("[^#]", "").length();
        if (!digitos.matches("\\d{" + tamanho + "}") || !validar(digitos)) {
            return false;
        }
        _documento = digitos;
        return true;
    }

    /** The plain digits, or "" when no valid document was given. */
    public String getDocumento() {
        return _documento;
    }

    /** The digits laid out in the mask, or "" when there is no document. */
    public String getDocumentoFormatado() {
        if (_documento.isEmpty()) {
            return "";
        }
        StringBuilder texto = new StringBuilder();
        int pos = 0;
        for (char c : _mascara.toCharArray()) {
            texto.append(c == '#' ? _documento.charAt(pos++) : c);
        }
        return texto.toString();
    }

    /**
     * The mod 11 check digit of the digits: weights 2, 3, ... from the right, back to 2 after
     * pesoMaximo; a remainder below 2 gives 0.
     */
    protected static int digitoMod11(String digitos, int pesoMaximo) {
        int soma = 0;
        int peso = 2;
        for (int i = digitos.length() - 1; i >= 0; i--) {
            soma += (digitos.charAt(i) - '0') * peso;
            peso = peso == pesoMaximo ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /** Checks the last two digits as mod 11 check digits; a run of one repeated digit is refused. */
    protected static boolean verificarDigitos(String digitos, int pesoMaximo) {
        if (digitos.chars().distinct().count() == 1) {
            return false;
        }
        int n = digitos.length() - 2;
        String base = digitos.substring(0, n);
        int primeiro = digitoMod11(base, pesoMaximo);
        int segundo = digitoMod11(base + primeiro, pesoMaximo);
        return digitos.charAt(n) - '0' == primeiro && digitos.charAt(n + 1) - '0' == segundo;
    }
}
