// Stand-in for the Facebook SDK: delivers the stand-in login's result as the login screen's activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

class LoginAnswer implements Runnable {
    private final Activity activity;
    private final Fragment fragment;
    private final int resultCode;

    LoginAnswer(Activity activity, Fragment fragment, int resultCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (fragment != null) {
            // Called directly with no login screen started, unlike the SDK.
            fragment.onActivityResult(LoginManager.REQUEST_CODE, resultCode, null);
            return;
        }
        // The system calls the activity's protected onActivityResult; the stand-in has no other way in.
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            // The data is null, unlike the intent from the SDK's login screen; CallbackManager
            // here reads the current token instead.
            method.invoke(activity, LoginManager.REQUEST_CODE, resultCode, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
