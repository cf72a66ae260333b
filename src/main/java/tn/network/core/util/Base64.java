/*
 * Wraps android.util.Base64 in two static calls; encoding leaves out line breaks.
 */
package tn.network.core.util;

/**
 * Base64 text without line breaks, on top of android.util.Base64.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * Decodes with DEFAULT flags; android.util.Base64 throws IllegalArgumentException on malformed
     * input.
     */
    public static byte[] decode(String source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }
}
