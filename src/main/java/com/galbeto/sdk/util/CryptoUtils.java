package com.galbeto.sdk.util;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import tn.network.core.util.Base64;

public class CryptoUtils {

    // Always true, so the "Crypto" provider is requested on every version
    private static final boolean useCryptoProvider = Build.VERSION.SDK_INT >= Build.VERSION.SDK_INT;
    private static final byte[] seed = "<KEY_SEED>".getBytes();

    public static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        if(useCryptoProvider) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }

        sr.setSeed(seed);
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }

    public static String encrypt(String src) {
        byte[] bytes = null;
        if(src != null) {
            try {
                byte[] key = generateKey(seed);
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                bytes = cipher.doFinal(src.getBytes());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            src = Base64.encodeBytes(bytes);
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
            byte[] decryptedFromJavascript = cipher.doFinal(Base64.decode(src));
            result = new String(decryptedFromJavascript);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return result;
    }
}
