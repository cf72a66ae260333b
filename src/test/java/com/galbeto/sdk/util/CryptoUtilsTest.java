/*
 * Round-trips a login-style string through CryptoUtils: the encrypted form must differ from the
 * input and must decrypt back to exactly the input.
 */
package com.galbeto.sdk.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void whatIsEncryptedDecryptsBackToItself() {
        String encrypted = CryptoUtils.encrypt("ann@example.com:secret1");
        assertNotEquals("ann@example.com:secret1", encrypted);
        assertEquals("ann@example.com:secret1", CryptoUtils.decrypt(encrypted));
    }
}
