/*
 * Encrypts strings with AES and returns Base64 text, and decrypts such text back. The key is
 * rebuilt on every call from a fixed seed. generateKey chooses its path by whether a provider
 * named "Crypto" is installed: if so, a seeded SHA1PRNG drives a KeyGenerator, otherwise PBKDF2
 * derives the key. The two paths give different keys, so text round-trips only when encrypt and
 * decrypt take the same path. Both methods log failures and return null instead of throwing.
 */
package com.galbeto.sdk.util;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import tn.network.core.util.Base64;

public class CryptoUtils {

    // The legacy "Crypto" provider keys as before wherever the platform still has it
    private static final boolean useCryptoProvider = Security.getProvider("Crypto") != null;
    /**
     * The same seed serves both encrypt and decrypt. getBytes uses the platform default charset.
     */
    private static final byte[] seed = "<KEY_SEED>".getBytes();

    public static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        if(useCryptoProvider) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            // Elsewhere SHA1PRNG does not repeat from a seed, so the key is derived from it instead
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(new String(seed).toCharArray(), seed, 1000, 128)).getEncoded();
        }

        // The seed is set before the KeyGenerator draws from sr, so its 128-bit key comes from the
        // seeded stream.
        sr.setSeed(seed);
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }

    public static String encrypt(String src) {
        byte[] bytes = null;
        // Null input is returned as null. If any step in the try fails, bytes stays null and null
        // is returned, never the plaintext.
        if(src != null) {
            try {
                byte[] key = generateKey(seed);
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                // The bare "AES" name takes the provider's default mode and padding, and decrypt
                // asks for the same transformation.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                bytes = cipher.doFinal(src.getBytes());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            src = bytes == null ? null : Base64.encodeBytes(bytes);
        }
        return src;
    }

    public static String decrypt(String src) {
        String result = null;
        try {
            byte[] key = generateKey(seed);
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Malformed Base64, a wrong key or bad padding all end in the catch, which returns
            // null.
            byte[] decryptedFromJavascript = cipher.doFinal(Base64.decode(src));
            result = new String(decryptedFromJavascript);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return result;
    }
}
