/*
 * Push notification view for a user profile, showing the visitor stub drawable as its icon.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import com.galbeto.multisite.R;


public class NotificationViewShowUserProfile extends BasePushNotificationView {

	public NotificationViewShowUserProfile(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		return R.drawable.ic_notification_visitor_stub;
	}

}
