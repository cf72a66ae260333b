/*
 * Pins the forms that ValidationUtils accepts. An email needs a name, an @ and a dotted domain,
 * with no spaces. A phone number needs 7 to 15 digits, which may be separated by spaces,
 * parentheses, a plus sign and dashes. isPhoneNumberMatch compares an entered number with the
 * device's line-1 number for any CharSequence, not only String.
 */
package com.galbeto.sdk.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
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
        // Counts 11 digits once "+", spaces, parentheses and the dash are set aside.
        assertTrue(ValidationUtils.isPhone("+1 (555) 123-4567"));
        assertTrue(ValidationUtils.isPhone("5551234"));
        // Six digits, one below the minimum of seven.
        assertFalse(ValidationUtils.isPhone("555123"));
        // Letters are not separators, so this fails even though it holds enough characters.
        assertFalse(ValidationUtils.isPhone("555-CALL-NOW"));
        // Sixteen digits, one above the maximum of fifteen.
        assertFalse(ValidationUtils.isPhone("1234567890123456"));
    }

    @Test
    public void anEnteredNumberMatchesTheDevicesOwnWhateverTextHoldsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Android guards the line-1 number with READ_PHONE_STATE, so it is granted before the
        // number is set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5551234");
        assertTrue(ValidationUtils.isPhoneNumberMatch(app, "5551234"));
        // A SpannableStringBuilder is not a String, so this passes only if the comparison goes by
        // the text rather than by String equality.
        assertTrue(ValidationUtils.isPhoneNumberMatch(app, new SpannableStringBuilder("5551234")));
        // Differs only in the last digit.
        assertFalse(ValidationUtils.isPhoneNumberMatch(app, new SpannableStringBuilder("5551235")));
    }
}
