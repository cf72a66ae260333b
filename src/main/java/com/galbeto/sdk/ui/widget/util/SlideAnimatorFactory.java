/*
 * Public way to build a SlideAnimator, whose constructor is package-private; this class cannot be
 * instantiated.
 */
package com.galbeto.sdk.ui.widget.util;

import android.view.View;

/**
 * Creates slide animators for views.
 */
public final class SlideAnimatorFactory {

    private SlideAnimatorFactory() {
    }

    public static SlideAnimator create(Direction direction, View view, boolean shown) {
        return new SlideAnimator(direction, view, shown);
    }
}
