/*
 * Routes clicks from each clickable child of an ImageMessage by view id: the photo, the upgrade
 * button, the tap-to-open button, the disclaimer toggle and the always-show checkbox. Clicks from
 * any other id are ignored.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.model.ImageMailMessage;

class ImageMessageClickListener implements View.OnClickListener {
	final ImageMessage owner;
	
	ImageMessageClickListener(ImageMessage owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sent_photo) {
            owner.onShowAllPhotosClick();
        } else if (v.getId() == R.id.up_to_view_button) {
            owner.onUpdateToViewClick();
        } else if (v.getId() == R.id.tap_to_open_button) {
            // Calls the photo listener directly with the bound message, so setPhotoListener and
            // bind must both have run.
            owner.photoListener.onOpenPhoto((ImageMailMessage) owner.chatItem.getMessage());
        } else if (v.getId() == R.id.disclaimer_button) {
            owner.disclaimerController.toggleDisclaimer();
        } else if (v.getId() == R.id.always_show_photos_checkbox) {
            owner.onAlwaysShowClick();
        }
	}
}
