// Stand-in for the Facebook SDK's login: no sign-in service; it succeeds only with a token a test has made current.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;

    private static LoginManager instance;

    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerLoginCallback(callback);
    }

    /**
     * Answers as the login screen would, on the main thread: OK when the current token holds every
     * requested permission, cancelled otherwise.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean granted = token != null && token.getPermissions().containsAll(permissions);
        int resultCode = granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (callbackManager != null) {
            new Handler(Looper.getMainLooper()).post(new LoginAnswer(callbackManager, resultCode));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
