/*
 * Passes a view to a ViewCallback on its first global layout, then unregisters so the callback
 * runs only once.
 */
package com.galbeto.sdk.util;

import android.view.View;
import android.view.ViewTreeObserver;

final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewCallback callback;
    final View target;

    ViewLayoutListener(ViewCallback callback, View target) {
	this.callback = callback;
	this.target = target;
    }

    @Override
    public void onGlobalLayout() {
	notifyCallback();
	removeListener();
    }

    private void notifyCallback() {
	if(callback != null) {
	    callback.onView(target);
	}
    }

    private void removeListener() {
	// The observer is fetched fresh and checked with isAlive, because removing a listener from a
	// dead observer throws.
	ViewTreeObserver observer = target.getViewTreeObserver();
	if(observer != null && observer.isAlive()) {
	    observer.removeGlobalOnLayoutListener(this);
	}
    }
}
