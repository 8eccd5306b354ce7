/*
 * Encrypts or decrypts text with an RSA public key given as Base64 X.509 bytes, using PKCS#1
 * padding in chunks so input longer than one RSA block still works. Both public methods run the
 * shared doFinal and return null on any error. Encryption turns UTF-8 text into unwrapped Base64,
 * and decryption turns Base64 back into UTF-8 text.
 */
package com.stone.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密/解密（公钥为 Base64 的 X.509 格式，数据按块处理，密文为 Base64）
 * 失败时返回 null
 */
public class GCRsaEncryptUtils {

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            byte[] result = doFinal(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), publicKey);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptByPublicKey(String data, String publicKey) {
        try {
            byte[] result = doFinal(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), publicKey);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] doFinal(int mode, byte[] data, String publicKey) throws Exception {
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // Key length in bytes, rounded up: a 2048-bit modulus gives 256.
        int keyBytes = (key.getModulus().bitLength() + 7) / 8;
        // PKCS#1 填充占 11 字节
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a 2048-bit key, 500 plaintext bytes go in as chunks of 245, 245 and 10, each
        // yielding 256 ciphertext bytes; decryption reads the result back in 256-byte chunks.
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
