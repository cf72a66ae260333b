/*
 * Renders notifications that carry sender data: renderProfile loads the sender's photo in place of
 * the stub icon and writes the login into the title, then renderNotification applies the
 * notification's own title and body. NotificationView calls them in that order, both on bind and
 * when a requested profile arrives, which the title rule relies on. Subclasses only choose the
 * stub drawable.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.sdk.model.NotificationData;

import tn.network.core.models.data.profile.Profile;

/**
 * Sets the title to the sender's login, which a non-empty notification title then replaces; with
 * neither the title is hidden.
 */
public abstract class BaseAppNotificationView extends NotificationView {
	
	public BaseAppNotificationView(Context context) {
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
		// The photo replaces the icon, though renderNotification still sets the icon's drawable
		// afterwards.
		iconView.setVisibility(GONE);
		titleView.setText(user.getLogin());
	}


	@Override
	protected void renderNotification(NotificationData notification) {
		// title
		if (TextUtils.isEmpty(notification.getTitle())) {
			// Tests the text already shown, so a login written by renderProfile keeps the title
			// visible.
			titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? GONE : VISIBLE);
		} else {
			titleView.setText(notification.getTitle());
		}
		// body
		if (TextUtils.isEmpty(notification.getBody())) {
			// Only ever hidden here, never made visible again.
			bodyView.setVisibility(GONE);
		} else {
			bodyView.setText(notification.getBody());
		}
		// stub
		iconView.setImageResource(getStubResource());
	}


	/**
	 * Drawable resource shown in the icon view.
	 */
	protected abstract int getStubResource();

}
