package server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The server's RSA key pair, made on the first start and kept in the data folder. The app encrypts with the public key
 * (getAppParams hands it out as encryptKey and decryptKey) and decrypts with it what the private key encrypted.
 */
public class Keys {
    private static String publicKey;
    private static PrivateKey privateKey;

    static void load(File file) throws Exception {
        if (!file.exists()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            JSONObject keys = new JSONObject();
            keys.put("public", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            keys.put("private", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            Files.writeString(file.toPath(), keys.toJSONString(), StandardCharsets.UTF_8);
        }
        JSONObject keys = JSONObject.parseObject(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        publicKey = keys.getString("public");
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(keys.getString("private"))));
    }

    /** The public key, Base64 of its X.509 form (what GCRsaEncryptUtils reads). */
    public static String publicKey() {
        return publicKey;
    }

    /** Encrypts with the private key, block by block, to Base64. */
    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), privateKey));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts with the private key what the app encrypted with the public key; null when it does not decrypt. */
    public static String decrypt(String base64) {
        try {
            return new String(run(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(base64), privateKey), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] run(int mode, byte[] data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    /** The MD5 of the bytes in lower-case hex. */
    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
