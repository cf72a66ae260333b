// Stand-in for the Facebook SDK: delivers the stand-in login's result as the login screen's activity result.
package com.facebook.login;

import com.facebook.CallbackManager;

class LoginAnswer implements Runnable {
    private final CallbackManager callbackManager;
    private final int resultCode;

    LoginAnswer(CallbackManager callbackManager, int resultCode) {
        this.callbackManager = callbackManager;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        callbackManager.onActivityResult(LoginManager.REQUEST_CODE, resultCode, null);
    }
}
