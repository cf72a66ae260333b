/*
 * Runs an action once, on the first global layout of a view, and removes itself through
 * LayoutUtils before the action starts.
 */
package com.galbeto.sdk.util;

import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutRunnable implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final Runnable action;

    GlobalLayoutRunnable(View view, Runnable action) {
	this.view = view;
	this.action = action;
    }

    @Override
    public void onGlobalLayout() {
	if(view != null) {
	    LayoutUtils.removeOnGlobalLayoutListener(view, this);
	    action.run();
	}
    }
}
