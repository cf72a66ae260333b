/*
 * Runs Instagram's sign-in in a WebView and reports the outcome to a listener. The setters must be
 * called before the view is created, because onCreateView loads authUrl. InstagramWebViewClient
 * then feeds each navigation and each page error back into onUrl and onPageError.
 */
package com.galbeto.sdk.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

/**
 * Shows Instagram's sign-in page. When the page sends the browser to the redirect URL, the code
 * (or the error) it carries goes to the listener and the dialog closes.
 */
public class InstagramLoginDialog extends DialogFragment {
    private String authUrl;
    private String redirectUrl;
    private InstagramAuthListener authListener;

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setAuthListener(InstagramAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_instagram_auth, container, false);
        WebView webView = (WebView) view.findViewById(R.id.instagram_web_view);
        webView.setWebViewClient(new InstagramWebViewClient(this));
        webView.loadUrl(authUrl);
        return view;
    }

    /**
     * Returns true when the URL is the redirect, which the dialog handles itself.
     */
    boolean onUrl(String url) {
        // Matched by prefix; with no redirect URL set, every page loads as usual and nothing
        // reaches the listener.
        if (redirectUrl == null || !url.startsWith(redirectUrl)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // For the redirect URL followed by "?code=abc" the listener gets "abc"; an empty code
        // counts as no code.
        String code = uri.getQueryParameter("code");
        if (authListener != null) {
            if (!TextUtils.isEmpty(code)) {
                authListener.onAuthCode(code);
            } else {
                String error = uri.getQueryParameter("error_description");
                // error_description is used over error, and when both are absent the listener gets
                // onAuthError(null).
                authListener.onAuthError(error != null ? error : uri.getQueryParameter("error"));
            }
        }
        // Closes even when no listener is set; the state-loss variant does not fail if the
        // redirect arrives after the activity has saved its state.
        dismissAllowingStateLoss();
        // True tells the WebView not to load the redirect page itself.
        return true;
    }

    void onPageError(String description) {
        if (authListener != null) {
            authListener.onAuthError(description);
        }
        // Any page load error ends the sign-in.
        dismissAllowingStateLoss();
    }
}
