/*
 * Keeps the sign-in credentials and the server's user key in one private SharedPreferences file
 * and reacts to login answers from the multisite server manager. Every login answer, successful or
 * not, is tracked as an auth event. Only a success starts the chat connection, the push token
 * upload and the banner request. openNextScreen restarts MainActivity in a cleared task, and that
 * activity then chooses the screen from what is stored here.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.LoginData;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.SendGcmTokenMsAction;
import tn.multisite.api.event.UKeyReceivedEvent;

/**
 * The stored credentials, and the way on from the sign-in screen once they are stored.
 */
public class LoginManager {
    /**
     * Credentials and user key share this file, so clear() wipes both.
     */
    private static final String PREFERENCES = "login_manager";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_EMAIL_OR_PHONE = "email_or_phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_KEY = "user_key";

    private final DatingApplicationMS app;
    private final SharedPreferences preferences;

    public LoginManager(DatingApplicationMS app) {
        this.app = app;
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Without this registration, login answers never reach onMsServerAction.
        app.getMsServerManager().register(this, LoginMsAction.class);
    }

    /**
     * The user key of a login is kept for the next start's autologin and handed to the chat, which
     * connects after each login; the push token goes to the server and the remarketing banners are
     * asked for after each login.
     */
    public void onMsServerAction(LoginMsAction action) {
        // A success with a null or empty user key stores nothing and posts no event, but the
        // tracking and the success steps below still run.
        if (action.isSuccess() && !TextUtils.isEmpty(action.getResponse().getData().getUserKey())) {
            String userKey = action.getResponse().getData().getUserKey();
            // apply writes to disk in the background, but getUserKey sees the new value at once.
            preferences.edit().putString(KEY_USER_KEY, userKey).apply();
            app.getEventBus().post(new UKeyReceivedEvent(userKey));
        }
        // Tracked before the success-only steps and for failures as well.
        app.getAnalyticsTracker().trackAuthEvent(action.isSuccess() ? AuthResult.LOGIN_SUCCESS : AuthResult.LOGIN_FAILED);
        if (action.isSuccess()) {
            app.getChatRoomController().connect();
            app.getMsServerManager().request(new SendGcmTokenMsAction(GoogleCloudMessaging.getInstance(app).register()));
            app.getRemarketingManager().requestBanners();
        }
    }

    public String getUserKey() {
        // Null until a login has stored a key, and again after clear.
        return preferences.getString(KEY_USER_KEY, null);
    }

    public LoginData getLoginData() {
        // Always returns an object; each field is null when its key is not stored.
        LoginData loginData = new LoginData();
        loginData.setLogin(preferences.getString(KEY_LOGIN, null));
        loginData.setEmailOrPhone(preferences.getString(KEY_EMAIL_OR_PHONE, null));
        loginData.setPassword(preferences.getString(KEY_PASSWORD, null));
        return loginData;
    }

    public void saveLoginData(LoginData loginData) {
        // All three keys are written in one edit; a null field removes its stored value.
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
        // The email or phone field is not checked, so a stored login and password are enough.
        return !TextUtils.isEmpty(preferences.getString(KEY_LOGIN, null))
                && !TextUtils.isEmpty(preferences.getString(KEY_PASSWORD, null));
    }

    public void clear() {
        // Removes the user key along with the credentials, since both live in this file.
        preferences.edit().clear().apply();
    }

    /**
     * Starts the main activity afresh: with credentials stored it opens the main screen, without
     * them the sign-in screen.
     */
    public void openNextScreen() {
        Intent intent = new Intent(app, MainActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // drops the activities already on the stack, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
