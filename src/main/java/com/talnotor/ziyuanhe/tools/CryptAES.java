/*
 * Provides a matching encrypt and decrypt pair over one fixed AES key. Both build a fresh Cipher
 * on every call and return null instead of throwing on any failure, so callers must check the
 * result for null.
 */
package com.talnotor.ziyuanhe.tools;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of the app's API: the request field "data" and every response body are
 * AES (ECB, PKCS5 padding) over UTF-8 text, written as Base64 text.
 */
public class CryptAES {

    private static final String KEY = "zyh@Talnotor2019";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String AES_Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // The text is encrypted as UTF-8 bytes, and AES_Decrypt reads UTF-8 back.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result, not an exception, signals failure to the caller.
            return null;
        }
    }

    /** Returns the plain text, or null when the text is not in this encoding. */
    public static String AES_Decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // The MIME decoder skips line breaks and other non-Base64 characters, and trim drops
            // surrounding whitespace, so wrapped or padded response bodies still decode.
            byte[] decrypted = cipher.doFinal(Base64.getMimeDecoder().decode(content.trim()));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
