/*
 * Listener for a notification view's slide-out animation. When the animation ends, it finds the
 * overlay child running that animation and posts a RemoveNotificationRunnable for it, which
 * removes the view and shows the next pending notification.
 */
package com.galbeto.sdk.manager;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a notification view has slid out, it is taken off the overlay and the next pending one is
 * shown.
 */
class NotificationAnimationListener implements Animation.AnimationListener {

    final NotificationOverlay overlay;

    NotificationAnimationListener(NotificationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The child is found by comparing its current animation to the one that ended, by
        // reference.
        for (int i = 0; i < overlay.container.getChildCount(); i++) {
            View child = overlay.container.getChildAt(i);
            if (child.getAnimation() == animation) {
                // Views are not removed while the animation pass that ended is still running.
                overlay.handler.post(new RemoveNotificationRunnable(overlay, child));
                // Only the first matching child is removed. If no child has this animation,
                // nothing is removed and showNext is not called.
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
