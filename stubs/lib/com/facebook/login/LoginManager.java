// Stand-in for the Facebook SDK's login: no sign-in service; it succeeds only with a token a test has made current.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * The answer goes back, as the login screen's activity result, to the activity or fragment that
 * started the login; each hands it to its own CallbackManager.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // No login screen opens. The result is decided now, from the current token.
        new Handler(Looper.getMainLooper()).post(new LoginAnswer(activity, null, answer(permissions)));
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new LoginAnswer(null, fragment, answer(permissions)));
    }

    public void logOut() {
        // Only the token is cleared; the SDK's logOut also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * OK when the current token holds every requested permission, cancelled otherwise.
     */
    private static int answer(Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean granted = token != null && token.getPermissions().containsAll(permissions);
        return granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }
}
