/*
 * Push notification view for winks, showing the wink stub drawable as its icon.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import com.galbeto.multisite.R;


public class NotificationViewShowWink extends BasePushNotificationView {

	public NotificationViewShowWink(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		return R.drawable.ic_notification_wink_stub;
	}

}
