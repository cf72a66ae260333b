/*
 * Payment-success notification view that keeps all behaviour of the base app notification view
 * except the drawable it reports as its stub resource.
 */
package com.galbeto.multisite.ui.widget.notification;

import android.content.Context;

import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.notification.BaseAppNotificationView;

public class NotificationViewPaymentSuccess extends BaseAppNotificationView {
	public NotificationViewPaymentSuccess(Context context) {
		super(context);
	}

	@Override
	protected int getStubResource() {
		return R.drawable.bg_checkbox_payment_active;
	}
}
