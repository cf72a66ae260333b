/*
 * Task that calls the overlay's showNext.
 */
package com.galbeto.sdk.manager;

/**
 * Shows the pending notifications that are left.
 */
class ShowNotificationsRunnable implements Runnable {

    final NotificationOverlay overlay;

    ShowNotificationsRunnable(NotificationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.showNext();
    }
}
