/*
 * Supplies one shared factory for notification views: payment-success notifications get a
 * dedicated view bound to their data, and every other type is built by the parent factory's
 * createView.
 */
package com.galbeto.multisite.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.ui.widget.notification.NotificationView;

public class NotificationViewFactory extends com.galbeto.sdk.ui.widget.notification.NotificationViewFactory {
	protected static NotificationViewFactory instance;
	/**
	 * Creates the instance on the first call only; the context passed on any later call is
	 * ignored.
	 */
	public static NotificationViewFactory getInstance(Context context) {
		if ( instance == null ) {
			instance = new NotificationViewFactory ( context );
		}
		return instance;
	}

	protected NotificationViewFactory(Context context) {
		super ( context );
	}

	@Override
	public NotificationView createView(NotificationData notification) {
		NotificationView res = null;
		if (notification.type == NotificationType.PAYMENT_SUCCESS) {
			// The view is bound right after it is created, so the caller receives it already
			// populated.
			res = new NotificationViewPaymentSuccess ( context );
			res.bindNotification ( notification );
		} else {
			res = super.createView(notification);
		}
		return res;
	}
}
