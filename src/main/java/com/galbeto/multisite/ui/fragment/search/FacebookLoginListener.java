/*
 * Click listener for the Facebook button; each click goes to the fragment's loginWithFacebook,
 * which tracks the event and starts the Facebook login.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;

class FacebookLoginListener implements View.OnClickListener {
    final BaseLoginFragment fragment;

    FacebookLoginListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginWithFacebook();
    }
}
