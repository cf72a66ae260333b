package com.galbeto.sdk.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidationUtilsTest {

    @Test
    public void emailNeedsNameAtAndDomainWithDot() {
        assertTrue(ValidationUtils.isEmail("ann.lee+dating@mail.example.com"));
        assertFalse(ValidationUtils.isEmail("ann@example"));
        assertFalse(ValidationUtils.isEmail("ann.example.com"));
        assertFalse(ValidationUtils.isEmail("ann @example.com"));
    }

    @Test
    public void phoneIsSevenToFifteenDigitsWithSeparators() {
        assertTrue(ValidationUtils.isPhone("+1 (555) 123-4567"));
        assertTrue(ValidationUtils.isPhone("5551234"));
        assertFalse(ValidationUtils.isPhone("555123"));
        assertFalse(ValidationUtils.isPhone("555-CALL-NOW"));
        assertFalse(ValidationUtils.isPhone("1234567890123456"));
    }
}
