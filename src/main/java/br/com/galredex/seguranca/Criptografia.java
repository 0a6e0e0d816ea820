package br.com.galredex.seguranca;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Password hashing. New passwords are stored as a salted PBKDF2 hash; an MD5 digest or a plain
 * text stored before is still read.
 */
public final class Criptografia {

    private static final String PREFIXO = "pbkdf2-sha256";
    private static final int ITERACOES = 600_000;
    private static final int TAMANHO_SAL = 16;
    private static final int TAMANHO_HASH = 256;

    private Criptografia() {
    }

    /** The MD5 digest of the text (UTF-8) as 32 lower-case hex digits; null counts as "". */
    public static String getMD5(String texto) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = (texto == null ? "" : texto).getBytes(StandardCharsets.UTF_8);
            return HexFormat.of().formatHex(md5.digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    /** The password to store: "pbkdf2-sha256$iterations$salt$hash", with a new random salt. */
    public static String gerarHash(String senha) {
        byte[] sal = new byte[TAMANHO_SAL];
        new SecureRandom().nextBytes(sal);
        Base64.Encoder base64 = Base64.getEncoder().withoutPadding();
        return PREFIXO + "$" + ITERACOES + "$" + base64.encodeToString(sal) + "$"
                + base64.encodeToString(pbkdf2(senha, sal, ITERACOES));
    }

    /**
     * Whether the typed password is the stored one: a hash from gerarHash, an MD5 digest (32
     * lower-case hex digits) or else plain text, whatever its length.
     */
    public static boolean conferir(String digitada, String guardada) {
        String[] partes = guardada.split("\\$");
        if (partes.length == 4 && partes[0].equals(PREFIXO)) {
            Base64.Decoder base64 = Base64.getDecoder();
            byte[] hash = pbkdf2(digitada, base64.decode(partes[2]), Integer.parseInt(partes[1]));
            return MessageDigest.isEqual(hash, base64.decode(partes[3]));
        }
        if (guardada.matches("[0-9a-f]{32}")) {
            return guardada.equals(getMD5(digitada));
        }
        return guardada.equals(digitada);
    }

    private static byte[] pbkdf2(String senha, byte[] sal, int iteracoes) {
        char[] texto = (senha == null ? "" : senha).toCharArray();
        try {
            SecretKeyFactory fabrica = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return fabrica.generateSecret(new PBEKeySpec(texto, sal, iteracoes, TAMANHO_HASH)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide PBKDF2WithHmacSHA256.
            throw new IllegalStateException(e);
        }
    }
}
