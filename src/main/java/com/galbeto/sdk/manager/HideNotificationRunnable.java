/*
 * Runnable that the overlay posts with a delay; it animates out whichever view is current when it
 * runs.
 */
package com.galbeto.sdk.manager;

class HideNotificationRunnable implements Runnable {

    HideNotificationRunnable(NotificationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (overlay.currentView != null)
            overlay.currentView.animateOut();
    }

    final NotificationOverlay overlay;
}
