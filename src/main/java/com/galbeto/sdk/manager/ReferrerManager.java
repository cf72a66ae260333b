/*
 * Reads and writes four strings in one private preferences file: the referrer, the target package
 * and two Instagram values. Each getter returns null until its setter has stored a value. Setters
 * use apply, so a value is readable at once while the disk write happens in the background.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.sdk.DatingApplication;

/**
 * Keeps the install referrer this app was installed with, the package of a promoted app the user
 * went to install (it gets that referrer when it is installed), and the Instagram tokens.
 */
public class ReferrerManager {

    /**
     * Name of the preferences file that holds all four keys.
     */
    private static final String PREFERENCES = "referrer_manager";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_TARGET_PACKAGE = "target_package";
    private static final String KEY_INSTAGRAM_AUTH_CODE = "instagram_auth_code";
    private static final String KEY_INSTAGRAM_ACCESS_TOKEN = "instagram_access_token";

    private final SharedPreferences preferences;

    public ReferrerManager(DatingApplication app) {
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getReferrer() {
        // Null until setReferrer has stored a value.
        return preferences.getString(KEY_REFERRER, null);
    }

    public void setReferrer(String referrer) {
        // A null referrer removes the key, so getReferrer returns null again.
        preferences.edit().putString(KEY_REFERRER, referrer).apply();
    }

    public String getTargetPackage() {
        // Null until setTargetPackage has stored a value.
        return preferences.getString(KEY_TARGET_PACKAGE, null);
    }

    public void setTargetPackage(String packageName) {
        // A null package name removes the key.
        preferences.edit().putString(KEY_TARGET_PACKAGE, packageName).apply();
    }

    public String getInstagramAuthCode() {
        // Null until saveInstagramAuthCode has stored a value.
        return preferences.getString(KEY_INSTAGRAM_AUTH_CODE, null);
    }

    public void saveInstagramAuthCode(String authCode) {
        // Overwrites any earlier code.
        preferences.edit().putString(KEY_INSTAGRAM_AUTH_CODE, authCode).apply();
    }

    public String getInstagramAccessToken() {
        // Null until saveInstagramAccessToken has stored a value.
        return preferences.getString(KEY_INSTAGRAM_ACCESS_TOKEN, null);
    }

    public void saveInstagramAccessToken(String accessToken) {
        // Overwrites any earlier token; a null token removes the key.
        preferences.edit().putString(KEY_INSTAGRAM_ACCESS_TOKEN, accessToken).apply();
    }
}
