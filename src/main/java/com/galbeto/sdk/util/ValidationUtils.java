/*
 * Checks email and phone formats against shared patterns and compares a number with the device's
 * line number, which needs READ_PHONE_STATE.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class ValidationUtils {

    public static boolean isEmail(CharSequence target) {
        return ValidationPatterns.EMAIL_PATTERN.matcher(target).matches();
    }

    public static String getPhoneNumber(Context context) {
        int phoneStatePermission = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this returns the empty string. getLine1Number can itself
            // return null when no number is available.
            return "";
        }

        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tMgr.getLine1Number();
    }

    public static boolean isPhoneNumberMatch(Context context, CharSequence phoneNumber) {
        int phoneStatePermission = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED || phoneNumber == null) {
            return false;
        }

        // Exact string equality, so a leading plus or spaces make otherwise identical numbers fail
        // to match.
        return phoneNumber.toString().equals(getPhoneNumber(context));
    }

    public static boolean isPhone(CharSequence target) {
        return ValidationPatterns.PHONE_PATTERN.matcher(target).matches();
    }
}
