/*
 * Static string helpers: an MD5 hex digest and a locale-independent coordinate format. The private
 * constructor stops anyone creating an instance.
 */
package tn.multisite.api.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String getMd5Hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            // Signum 1 makes the 16 digest bytes a non-negative number, and %032x pads with zeros,
            // so a digest starting with zero bytes still gives 32 characters.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so both catches only rewrap the
            // checked exception as an unchecked one.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A coordinate with a dot and six decimals whatever the device locale, e.g. "52.520008".
     */
    public static String formatDouble(double value) {
        // Rounds half-up to six places, e.g. 1.23456789 gives "1.234568".
        return String.format(Locale.US, "%.6f", value);
    }
}
