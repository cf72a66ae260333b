/*
 * Callback for the Instagram sign-in result, which is either a code or an error.
 */
package com.galbeto.sdk.ui.dialog;

/**
 * Told how the Instagram sign-in in InstagramLoginDialog ended.
 */
public interface InstagramAuthListener {

    void onAuthCode(String authCode);

    void onAuthError(String error);
}
