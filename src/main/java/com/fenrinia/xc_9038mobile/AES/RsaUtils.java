/*
 * Holds one lazily created 2048-bit RSA key pair for the process, and encrypts or decrypts byte
 * arrays of any length with RSA/ECB/PKCS1Padding by cutting them into blocks. The block methods
 * take keys as encoded bytes (X.509 public, PKCS#8 private) and rebuild them through KeyFactory.
 * doInBlocks then runs the cipher over each block and joins the outputs in order.
 */
package com.fenrinia.xc_9038mobile.AES;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The app's own RSA key pair (made once per run) and RSA/ECB/PKCS1 encryption in blocks
 * ("ForSpilt": data longer than one RSA block is cut into blocks).
 */
public class RsaUtils {

    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 2048;
    private static KeyPair keyPair;

    /**
     * Synchronized so that concurrent first callers share one generated pair instead of each
     * making their own. If generation fails, the error is rethrown unchecked and keyPair stays
     * null, so the next call tries again.
     */
    private static synchronized KeyPair getKeyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(RSA);
                generator.initialize(KEY_SIZE);
                keyPair = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    public static PublicKey getPublicKey() {
        return getKeyPair().getPublic();
    }

    public static PrivateKey getPrivateKey() {
        return getKeyPair().getPrivate();
    }

    /**
     * Encrypts with an X.509-encoded public key.
     */
    public static byte[] encryptByPublicKeyForSpilt(byte[] data, byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKey));
        return doFinalInBlocks(Cipher.ENCRYPT_MODE, key, data);
    }

    /**
     * Decrypts with a PKCS#8-encoded private key.
     */
    public static byte[] decryptByPrivateKeyForSpilt(byte[] data, byte[] privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance(RSA).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        return doFinalInBlocks(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] doFinalInBlocks(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // Block sizes come from the key's modulus: a 2048-bit key gives 256 bytes. PKCS#1 v1.5
        // padding takes 11 bytes, so plaintext blocks hold at most 245 bytes while each cipher
        // block is a full 256.
        int modulusBytes = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? modulusBytes - 11 : modulusBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 600 bytes under a 2048-bit public key are encrypted as 245 + 245 + 110, giving
        // three 256-byte blocks (768 bytes). Empty data skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
