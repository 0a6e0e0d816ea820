package br.com.galredex.seguranca;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Password hashing.
 */
public final class Criptografia {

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
}
