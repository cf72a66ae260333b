/*
 * Checks AppUtils.isValidPassword against the limits that getPasswordMinLength and
 * getPasswordMaxLength read from the context, so the test follows the configuration rather than
 * fixed numbers. Strings of exactly the minimum and maximum length pass, while one character fewer
 * or more fails. Input made only of spaces fails, and so does null.
 */
package com.galbeto.sdk.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void passwordLengthIsBoundedByTheConfiguredLimitsAndBlankIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        String min = repeat('a', AppUtils.getPasswordMinLength(context));
        String max = repeat('a', AppUtils.getPasswordMaxLength(context));
        assertTrue(AppUtils.isValidPassword(context, min));
        assertTrue(AppUtils.isValidPassword(context, max));
        // min.substring(1) needs a configured minimum of at least 1; with 0 it would throw instead
        // of testing anything.
        assertFalse(AppUtils.isValidPassword(context, min.substring(1)));
        assertFalse(AppUtils.isValidPassword(context, max + "a"));
        assertFalse(AppUtils.isValidPassword(context, repeat(' ', min.length())));
        assertFalse(AppUtils.isValidPassword(context, null));
    }

    /**
     * A count of 0 gives an empty string.
     */
    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
