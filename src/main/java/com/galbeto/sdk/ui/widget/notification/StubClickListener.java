package com.galbeto.sdk.ui.widget.notification;

import android.view.View;

import com.galbeto.sdk.events.NotificationClickEvent;

/** posts a click event for the notification and animates it out */
class StubClickListener implements View.OnClickListener {

	final NotificationView	view;


	StubClickListener(NotificationView view) {
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		NotificationClickEvent event = new NotificationClickEvent(view.notificationData);
		view.eventBus.post(event);
		view.animateOut();
		// Removed after the first tap so the event is not sent again during the slide-out.
		v.setOnClickListener(null);
	}
}
