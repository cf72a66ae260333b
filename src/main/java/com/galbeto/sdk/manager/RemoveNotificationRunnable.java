/*
 * Posted on the overlay's handler once a view's slide-out ends; it removes the view from the
 * container and shows the next pending notification.
 */
package com.galbeto.sdk.manager;

import android.view.View;

class RemoveNotificationRunnable implements Runnable {

    final NotificationOverlay overlay;
    final View view;

    RemoveNotificationRunnable(NotificationOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void run() {
        overlay.container.removeView(view);
        // currentView is cleared only if it is still this view, so a newer current view is kept.
        if (overlay.currentView == view) {
            overlay.currentView = null;
        }
        overlay.showNext();
    }
}
