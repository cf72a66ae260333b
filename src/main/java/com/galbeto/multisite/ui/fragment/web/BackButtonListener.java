/*
 * Click listener that sends a tap to the back handling of the activity hosting the given web
 * fragment.
 */
package com.galbeto.multisite.ui.fragment.web;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final WebFragment fragment;

    BackButtonListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
