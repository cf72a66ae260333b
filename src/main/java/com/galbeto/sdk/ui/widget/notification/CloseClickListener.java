/*
 * Close-button click handler that starts the owning view's slide-out animation.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.view.View;

/** animates notification out */
class CloseClickListener implements View.OnClickListener {

	final NotificationView view;


	CloseClickListener(NotificationView view) {
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		view.animateOut();
	}
}
