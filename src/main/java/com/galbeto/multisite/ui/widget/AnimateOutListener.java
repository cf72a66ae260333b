/*
 * When the out-animation ends, the sender section is set to GONE so that it takes no room in the
 * layout.
 */
package com.galbeto.multisite.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The section leaves the layout once it has faded and slid out.
 */
class AnimateOutListener extends AnimatorListenerAdapter {

    final SenderSection section;

    AnimateOutListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Unlike INVISIBLE, GONE also frees the space the section held.
        section.setVisibility(View.GONE);
    }
}
