/*
 * Submits the registration form when its button is tapped, by calling the fragment's submit.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

class RegistrationSubmitListener implements View.OnClickListener {
    final BaseRegistrationFragment fragment;

    RegistrationSubmitListener(BaseRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
