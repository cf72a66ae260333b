/*
 * Runs the shake animation loop for a ShakeAnimationController. It uses the controller's view
 * list, running flag, handler and runnable, and plays the counter_shake animation on each visible
 * view.
 */
package com.galbeto.multisite.manager;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.galbeto.multisite.R;
import com.galbeto.sdk.util.LayoutUtils;

class ShakeRunnable implements Runnable {

    final ShakeAnimationController controller;

    ShakeRunnable(ShakeAnimationController controller) {

        this.controller = controller;
    }

    // Shakes the registered views and repeats every 4 seconds until no views are left.
    @Override
    public void run() {

        if (controller.views.isEmpty()) {
            // Clearing the flag without reposting ends the loop. The controller's isRunning then
            // shows that nothing is scheduled.
            controller.isRunning = false;
        } else {
            for (View v : controller.views) {
                // Null and hidden views are skipped but stay in the list, so they keep the loop
                // alive without being animated.
                if (v != null && LayoutUtils.isVisible(v)) {
                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.counter_shake));
                }
            }
            // The controller's stored runnable is reposted rather than this, so the next tick runs
            // whatever shakeRunnable the controller holds.
            controller.handler.postDelayed(controller.shakeRunnable, 4000);
        }
    }
}
