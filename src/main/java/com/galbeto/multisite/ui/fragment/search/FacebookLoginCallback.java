/*
 * Receives Facebook login outcomes and routes them to the login fragment. Success sends the access
 * token on, an error shows the generic retry message, and a cancel does nothing.
 */
package com.galbeto.multisite.ui.fragment.search;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * A cancelled Facebook login leaves the form as it is.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final BaseLoginFragment fragment;

    FacebookLoginCallback(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The access token carries the token string and user id that onFacebookLogin sends to the
        // server.
        fragment.onFacebookLogin(result.getAccessToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        fragment.onFacebookLoginFailed();
    }
}
