/*
 * Mail notification view: base app title and body rules, reusing the chat stub drawable.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import com.galbeto.multisite.R;


public class NotificationViewMail extends BaseAppNotificationView {

	public NotificationViewMail(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		return R.drawable.ic_notification_chat_stub;
	}

}
