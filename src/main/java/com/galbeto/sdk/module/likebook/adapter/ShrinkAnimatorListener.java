/*
 * Feeds each value of the shrink animation into LikeOrNotAdapter.setWeight, so the newly selected
 * indicator's layout weight moves from 1 to 0.9.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class ShrinkAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LikeOrNotAdapter adapter;
    final View view;

    ShrinkAnimatorListener(LikeOrNotAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        adapter.setWeight(view, (float) animation.getAnimatedValue());
    }
}
