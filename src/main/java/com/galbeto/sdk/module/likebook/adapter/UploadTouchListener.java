/*
 * Touch listener for the upload prompt: a completed tap opens the photo upload screen through the
 * app's main navigator, and every event still goes to the swipe detector.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.view.MotionEvent;
import android.view.View;

class UploadTouchListener implements View.OnTouchListener {
    final LikeOrNotAdapter adapter;

    UploadTouchListener(LikeOrNotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (adapter.handleTap(v, ev)) {
            adapter.app.getMainNavigator().showPhotoUpload();
        }
        return adapter.forwardTouch(ev);
    }
}
