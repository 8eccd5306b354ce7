/*
 * Encodes UTF-8 text as Base64 without line breaks and decodes it back, and encrypts text with a
 * single-key DES cipher that returns Base64 ciphertext. A null input to the Base64 pair yields "".
 */
package com.stone.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Base64 / DES 编码
 */
public class GCEncodeUtils {

    public static String encryptBase64(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decryptBase64(String str) {
        if (str == null) {
            return "";
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * DES（ECB/PKCS5Padding）加密，密钥取前 8 字节，结果为 Base64
     */
    public static String encodeByDES(String key, String data) {
        try {
            // DESKeySpec needs at least 8 key bytes and throws otherwise. That failure, and a null
            // key or null data, all end in the catch and return "". ECB uses no IV, so the same
            // key and data always give the same output.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
