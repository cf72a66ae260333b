package com.galbeto.sdk.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galbeto.sdk.ui.actionbar.ActionBarListener;

/**
 * Implementations show and hide views, shake counters, set up the toolbar and wire the action bar
 * listener.
 */
public abstract class ViewHelper {
	public abstract void hideViews(View[] views);

	public abstract void attachActionBarListener(ActionBarListener actionBarListener);

	public abstract void startShaking(View view);

	public abstract void showViews(View[] views);

	public abstract void showView(View view);

	public abstract void stopShaking(View view);

    public abstract void setupToolbar(Toolbar toolbar);
}
