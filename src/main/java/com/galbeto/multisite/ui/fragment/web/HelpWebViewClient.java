/*
 * A WebView client for the help page. It hands `mailto:` links to a send intent instead of loading
 * them. It also reports page start and finish as loading events on the fragment's event bus.
 * Returning true keeps the WebView from loading the mail link; every other URL returns false and
 * loads normally.
 */
package com.galbeto.multisite.ui.fragment.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbeto.sdk.events.LoadingEvent;

class HelpWebViewClient extends WebViewClient {

    final WebFragment fragment;

    HelpWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overriden = true;
        if (url.startsWith("mailto:")) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("application/octet-stream");
            // The recipient comes from the parsed mail URL and is passed as a one-element array,
            // the form `EXTRA_EMAIL` expects.
            String mailAddress = MailTo.parse(url).getTo();
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
            fragment.startActivity(email);
        } else {
            // load as usual
            overriden = false;
        }
        return overriden;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each finished page posts a finished event, pairing with the started event posted when
        // loading begins.
        fragment.getEventBus().post(LoadingEvent.finished());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.getEventBus().post(LoadingEvent.started());
    }
}
