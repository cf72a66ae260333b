package com.galbeto.sdk.manager;

/**
 * Posted after each display. It animates out whichever view is current, and does nothing if there
 * is none.
 */
class HideNotificationRunnable implements Runnable {

    HideNotificationRunnable(NotificationOverlay manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.currentView != null)
            manager.currentView.animateOut();
    }

    final NotificationOverlay manager;
}
