/*
 * Wink notification view: base app title and body rules, with the wink stub drawable.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import com.galbeto.multisite.R;


public class NotificationViewWink extends BaseAppNotificationView {

	
	public NotificationViewWink(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		return R.drawable.ic_notification_wink_stub;
	}

}
