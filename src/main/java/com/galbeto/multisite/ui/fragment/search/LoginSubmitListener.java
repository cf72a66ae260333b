/*
 * Click listener for the login button; each click runs the fragment's submit, which checks the
 * form before anything is sent.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final BaseLoginFragment fragment;

    LoginSubmitListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
