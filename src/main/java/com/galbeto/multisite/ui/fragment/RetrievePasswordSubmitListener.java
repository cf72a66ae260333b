/*
 * Submits the retrieve-password form when its button is tapped, by calling the fragment's submit
 * method.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

class RetrievePasswordSubmitListener implements View.OnClickListener {
    final BaseRetrievePasswordFragment fragment;

    RetrievePasswordSubmitListener(BaseRetrievePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
