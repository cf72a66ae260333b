/*
 * Renders notifications that carry sender data: the sender's photo replaces the stub icon, and
 * only the notification's own title and body fill the text views. Subclasses only choose the stub
 * drawable.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.sdk.model.NotificationData;

import tn.network.core.models.data.profile.Profile;

public abstract class BasePushNotificationView extends NotificationView {

	public BasePushNotificationView(Context context) {
		super(context);
	}

	@Override
	protected void renderProfile(Profile user) {
		// set photo
		String thumbUrl = (user.getPrimaryPhoto() == null)
				? null
				: user.getPrimaryPhoto().getPreviewUrl();
		app.getImageLoader().loadPhoto(photoLayout.getPhotoView(), thumbUrl, user.getGender());
		photoLayout.setVisibility(VISIBLE);
		// Unlike the app variant, the login is not written into the title.
		iconView.setVisibility(GONE);
	}

	@Override
	protected void renderNotification(NotificationData notification) {
		// title
		if (TextUtils.isEmpty(notification.getTitle())) {
			// Hidden whenever the notification has no title, whatever the profile supplied.
			titleView.setVisibility(GONE);
		} else {
			titleView.setText(notification.getTitle());
		}
		// body
		if (notification.getBody() == null || TextUtils.isEmpty(notification.getBody().trim())) {
			// Whitespace-only bodies such as "  " count as empty and hide the view.
			bodyView.setVisibility(GONE);
		} else {
			bodyView.setText(notification.getBody());
		}
		// stub
		iconView.setImageResource(getStubResource());
	}


	protected abstract int getStubResource();

}
