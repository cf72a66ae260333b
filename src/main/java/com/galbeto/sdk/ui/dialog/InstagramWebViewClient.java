/*
 * Forwards the sign-in page's URL loads and load errors to the InstagramLoginDialog that owns it.
 */
package com.galbeto.sdk.ui.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the sign-in page's navigation to the dialog, which catches the redirect.
 */
class InstagramWebViewClient extends WebViewClient {
    final InstagramLoginDialog dialog;

    InstagramWebViewClient(InstagramLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A false answer from the dialog lets the WebView load the page as usual.
        return dialog.onUrl(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialog.onPageError(description);
    }
}
