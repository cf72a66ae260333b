package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

/**
 * The stored credentials, and the way on from the sign-in screen once they are stored.
 */
public class LoginManager {
    private static final String PREFERENCES = "login_manager";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_EMAIL_OR_PHONE = "email_or_phone";
    private static final String KEY_PASSWORD = "password";

    private final DatingApplicationMS app;
    private final SharedPreferences preferences;

    public LoginManager(DatingApplicationMS app) {
        this.app = app;
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public LoginData getLoginData() {
        LoginData loginData = new LoginData();
        loginData.setLogin(preferences.getString(KEY_LOGIN, null));
        loginData.setEmailOrPhone(preferences.getString(KEY_EMAIL_OR_PHONE, null));
        loginData.setPassword(preferences.getString(KEY_PASSWORD, null));
        return loginData;
    }

    public void saveLoginData(LoginData loginData) {
        preferences.edit()
                .putString(KEY_LOGIN, loginData.getLogin())
                .putString(KEY_EMAIL_OR_PHONE, loginData.getEmailOrPhone())
                .putString(KEY_PASSWORD, loginData.getPassword())
                .apply();
    }

    /**
     * True when a login and its password are stored, so the app signs in without the form.
     */
    public boolean hasLoginData() {
        return !TextUtils.isEmpty(preferences.getString(KEY_LOGIN, null))
                && !TextUtils.isEmpty(preferences.getString(KEY_PASSWORD, null));
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Starts the main activity afresh: with credentials stored it opens the main screen, without
     * them the sign-in screen.
     */
    public void openNextScreen() {
        Intent intent = new Intent(app, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
