/*
 * Keeps the application and one banner's click link, and on a tap has the main navigator open that
 * link in a view intent started as a new task.
 */
package com.galbeto.sdk.remarketing;

import android.view.View;

import com.galbeto.sdk.DatingApplication;

/**
 * Opens a remarketing banner's link.
 */
class BannerClickListener implements View.OnClickListener {

    private final DatingApplication app;
    private final String url;

    BannerClickListener(DatingApplication app, String url) {
        this.app = app;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        app.getMainNavigator().openUrl(url);
    }
}
