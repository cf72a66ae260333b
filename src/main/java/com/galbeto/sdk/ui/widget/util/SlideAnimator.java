/*
 * Slides a view by animating its translation: zero is the shown place, and one full width or
 * height toward the chosen edge is the hidden place. The shown flag is the target state and is
 * flipped before each animation starts, so a repeated show or hide does nothing. A view that
 * starts hidden is moved to its hidden place after layout by SlideHideRunnable.
 */
package com.galbeto.sdk.ui.widget.util;

import android.view.View;

/**
 * Slides a view out over one of its edges and back in place.
 */
public class SlideAnimator {
    /**
     * Animation length in milliseconds.
     */
    static final long DURATION = 300;

    private final Direction direction;
    private final View view;
    /**
     * The state the last call asked for, not whether an animation is still running.
     */
    private boolean shown;

    SlideAnimator(Direction direction, View view, boolean shown) {
        this.direction = direction;
        this.view = view;
        this.shown = shown;
        if (!shown) {
            // the hidden place depends on the size, so it is set once the view is laid out
            view.post(new SlideHideRunnable(this));
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void showIfHidden() {
        if (!shown) {
            shown = true;
            // Both axes go back to zero whatever the direction.
            view.animate().translationX(0).translationY(0).setDuration(DURATION).start();
        }
    }

    public void hideIfShown() {
        if (shown) {
            shown = false;
            // For RIGHT on a 200 px wide view the target is x 200, y 0; for TOP on a 50 px tall
            // view it is x 0, y -50.
            view.animate().translationX(getHiddenX()).translationY(getHiddenY()).setDuration(DURATION).start();
        }
    }

    /* Puts a hidden view at its hidden place at once */
    void applyHidden() {
        // Checks shown again, since showIfHidden may run before the posted runnable does.
        if (!shown) {
            view.setTranslationX(getHiddenX());
            view.setTranslationY(getHiddenY());
        }
    }

    private float getHiddenX() {
        switch (direction) {
            case LEFT:
                return -view.getWidth();
            case RIGHT:
                return view.getWidth();
            default:
                return 0;
        }
    }

    private float getHiddenY() {
        switch (direction) {
            case TOP:
                return -view.getHeight();
            case BOTTOM:
                return view.getHeight();
            default:
                return 0;
        }
    }
}
