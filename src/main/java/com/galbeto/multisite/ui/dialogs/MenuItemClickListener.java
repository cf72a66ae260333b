/*
 * Handles source-button taps: posts the camera, gallery, Facebook or Instagram event that matches
 * the tapped view's id on the application's event bus, then closes the menu at once with hideMenu.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.events.photo.AddPhotoFromCameraEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromFacebookEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromGalleryEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromInstagramEvent;

class MenuItemClickListener implements android.view.View.OnClickListener {
	final AddPhotoMenuDialog owner;

	MenuItemClickListener(AddPhotoMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_photo_camera) {
			owner.application.getEventBus().post(new AddPhotoFromCameraEvent());
		} else if (v.getId() == R.id.add_photo_gallery) {
			owner.application.getEventBus().post(new AddPhotoFromGalleryEvent());
		} else if (v.getId() == R.id.add_photo_fb) {
			owner.application.getEventBus().post(new AddPhotoFromFacebookEvent());
		} else if (v.getId() == R.id.add_photo_instagram) {
			owner.application.getEventBus().post(new AddPhotoFromInstagramEvent());
		}

		owner.hideMenu();
	}
}
