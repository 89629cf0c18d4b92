/*
 * Hashes text with MD5 for ParamSigner's request signing. The output is always 32 lowercase hex
 * characters, two per digest byte.
 */
package com.sylelor.dianshijumovie.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryptor {

    /**
     * MD5 digest of the UTF-8 bytes of text, as lowercase hex.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero and prints a negative byte as two digits: byte 10
                // gives "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is reached only on a runtime
            // that lacks it.
            throw new IllegalStateException(e);
        }
    }
}
