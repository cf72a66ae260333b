/*
 * Builds the notification view subclass for a notification's type and binds the data to it at
 * once, so profile lookup and rendering start on creation.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.model.NotificationData;

public class NotificationViewFactory {

	/**
	 * Static, so every factory builds views with the context most recently passed to any factory
	 * constructor.
	 */
	protected static Context context;


	protected NotificationViewFactory(Context context) {
		NotificationViewFactory.context = context;
	}


	public NotificationView createView(NotificationData notification) {
		NotificationView notificationView = null;
		// A null type throws NullPointerException when the switch runs.
		switch (notification.type) {
			case CHAT:
				notificationView = new NotificationViewChat(context);
				break;
			case MAIL:
				notificationView = new NotificationViewMail(context);
				break;
			case VISITOR:
				notificationView = new NotificationViewVisitor(context);
				break;
			case WINK:
				notificationView = new NotificationViewWink(context);
				break;
			case SHOW_MATCHES:
				notificationView = new NotificationViewShowMatches(context);
				break;
			case SHOW_MAIL:
				notificationView = new NotificationViewShowMail(context);
				break;
			case SHOW_USER:
				notificationView = new NotificationViewShowUserProfile(context);
				break;
			case SHOW_WINK:
				notificationView = new NotificationViewShowWink(context);
				break;
			// Unlisted types yield no view, so createView returns null and callers must check.
			default:
				break;
		}
		// Only a created view gets bound.
		if (notificationView != null) {
			notificationView.bindNotification(notification);
		}
		return notificationView;
	}

}
