/*
 * Push notification view for mail that reuses the chat stub drawable in its icon.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import com.galbeto.multisite.R;


public class NotificationViewShowMail extends BasePushNotificationView {

	public NotificationViewShowMail(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		return R.drawable.ic_notification_chat_stub;
	}

}
