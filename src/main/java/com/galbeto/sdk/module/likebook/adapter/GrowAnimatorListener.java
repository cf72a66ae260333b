/*
 * Feeds each value of the grow animation into LikeOrNotAdapter.setWeight, so one indicator's
 * layout weight follows the animation from 0.9 back to 1.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class GrowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LikeOrNotAdapter adapter;
    final View view;

    GrowAnimatorListener(LikeOrNotAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        adapter.setWeight(view, (float) animation.getAnimatedValue());
    }
}
