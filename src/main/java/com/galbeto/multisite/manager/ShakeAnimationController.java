/*
 * Keeps the list of views to shake and posts one repeating ShakeRunnable on the main thread when
 * the first view comes in. isRunning keeps later start calls from posting it a second time.
 * ShakeRunnable is given this controller, whose fields are package-visible.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shakes the registered counter views every few seconds while any is registered. start registers
 * a view (a counter with a number to draw attention to), stop takes it out again.
 */
class ShakeAnimationController {
    final AnimationManager manager;
    final List<View> views = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable shakeRunnable = new ShakeRunnable(this);
    boolean isRunning;

    ShakeAnimationController(AnimationManager manager) {
        this.manager = manager;
    }

    void start(View view) {
        // A view registered twice is held once, so a single stop takes it out.
        if (!views.contains(view)) {
            views.add(view);
        }
        if (!isRunning) {
            isRunning = true;
            handler.post(shakeRunnable);
        }
    }

    void stop(View view) {
        views.remove(view);
        // clearAnimation ends a shake already in progress on the view straight away instead of
        // letting it finish.
        view.clearAnimation();
    }
}
