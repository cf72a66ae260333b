/*
 * Provides view animation for the UI layer. showView hands content to the navigator's
 * ContentAnimationHelper. showViews runs an inflated show or hide AnimatorSet on each view.
 * Shaking is passed to a ShakeAnimationController that is created on first use. The action bar and
 * animation helpers are taken from the application's main navigator at construction, and the
 * animation helper is looked up again if it was null then.
 */
package com.galbeto.multisite.manager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.manager.ViewHelper;
import com.galbeto.sdk.ui.helpers.ActionBarHelper;
import com.galbeto.sdk.ui.actionbar.ActionBarListener;
import com.galbeto.sdk.ui.helpers.ContentAnimationHelper;

public class AnimationManager extends ViewHelper {

    protected DatingApplicationMS application;
    protected ActionBarHelper actionBarHelper;
    protected ContentAnimationHelper animationHelper;
    private ShakeAnimationController shakeAnimationController;

    public AnimationManager(Context context) {
        this.application = (DatingApplicationMS) context.getApplicationContext();
        // The application must be a DatingApplicationMS with a main navigator available when this
        // manager is built; otherwise the cast or the call fails.
        this.actionBarHelper = application.getMainNavigator().getActionBarHelper();
        this.animationHelper = application.getMainNavigator().getAnimationHelper();
    }

    private ContentAnimationHelper getAnimationHelper() {
        return application.getMainNavigator().getAnimationHelper();
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        actionBarHelper.setToolbar(toolbar);
    }

    /**
     * Works like showView(View) but passes the listener to animate, so the caller receives the
     * animation's callbacks.
     */
    public final void showView(View content, Animator.AnimatorListener superListener) {
        // The lookup is retried because the navigator may not have had a helper at construction.
        // If it is still null, the content is left untouched and no animation runs.
        if (animationHelper == null) {
            animationHelper = getAnimationHelper();
        }

        if (animationHelper != null) {
            animationHelper.setContent(content);
            animationHelper.animate(superListener);
        }
    }

    @Override
    public final void showView(View content) {
        if (animationHelper == null) {
            animationHelper = getAnimationHelper();
        }
        if (animationHelper != null) {
            animationHelper.setContent(content);
            animationHelper.animate();
        }
    }

    @Override
    public void showViews(View[] content) {

        if (content.length > 0) {
            // the first non-null view decides whether all of them are shown or hidden
            Boolean show = null;
            for (View view : content) {
                if (view != null) {
                    if (show == null) {
                        // Example: if the first non-null view is GONE, show becomes true and every
                        // view gets the show animator, including views that are already visible.
                        show = view.getVisibility() != View.VISIBLE;
                    }
                    // Each view gets its own inflated AnimatorSet, so the views animate
                    // independently; ViewAnimatorListener is given the manager, the view and the
                    // direction.
                    AnimatorSet set = createAnimator(view, show);
                    set.setTarget(view);
                    set.start();
                }
            }
        }
    }

    public boolean hasAnimationHelper() {
        return animationHelper != null;
    }

    @Override
    public void hideViews(View[] content) {
        // Makes each non-null view fully opaque and VISIBLE at once, without animation. A null
        // array is ignored.
        if (content != null) {
            for (View view : content) {
                if (view != null) {
                    view.setAlpha(1f);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private AnimatorSet createAnimator(View view, boolean show) {
        int animatorRes = show ? R.animator.show_lon_view : R.animator.hide_lon_view;
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
        set.addListener(new ViewAnimatorListener(this, view, show));

        return set;
    }

    @Override
    public void attachActionBarListener(ActionBarListener actionBarListener) {
        actionBarHelper.addListener(actionBarListener);
    }

    @Override
    public void startShaking(View view) {
        getShakeController().start(view);
    }

    @Override
    public void stopShaking(View view) {
        getShakeController().stop(view);
    }

    /**
     * Created on first use by startShaking or stopShaking, then reused.
     */
    private ShakeAnimationController getShakeController() {
        if (shakeAnimationController == null) {
            shakeAnimationController = new ShakeAnimationController(this);
        }
        return shakeAnimationController;
    }
}
