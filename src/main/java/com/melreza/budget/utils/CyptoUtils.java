/*
 * Encrypts and decrypts strings with DES in ECB mode: encode turns UTF-8 text into Base64
 * ciphertext and decode reverses it, both through run, which builds the 8-byte key.
 */
package com.melreza.budget.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the stored password with DES under the given key (its first 8 bytes), as Base64; a null
 * text stays null.
 */
public class CyptoUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String key, String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decode(String key, String text) {
        if (text == null) {
            return null;
        }
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP)), UTF8);
    }

    private static byte[] run(int mode, String key, byte[] data) {
        try {
            byte[] k = new byte[8];
            byte[] keyBytes = key.getBytes(UTF8);
            // Key bytes past the eighth are dropped and a shorter key is padded with zero bytes,
            // e.g. a 3-byte key fills k[0..2] and leaves k[3..7] zero.
            System.arraycopy(keyBytes, 0, k, 0, Math.min(8, keyBytes.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "DES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure inside the try, including a null key or a padding failure on decode,
            // surfaces as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
