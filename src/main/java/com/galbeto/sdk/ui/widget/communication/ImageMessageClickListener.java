package com.galbeto.sdk.ui.widget.communication;

import android.view.View;

import com.galbeto.sdk.SdkIds;
import com.galbeto.sdk.model.ImageMailMessage;

/**
 * One listener serves every button and dispatches by view id. Ids not listed are ignored. The
 * photo actions need photoListener set, and the disclaimer toggle needs a received message.
 */
class ImageMessageClickListener implements View.OnClickListener {
	final ImageMessage owner;
	
	ImageMessageClickListener(ImageMessage owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == SdkIds.sent_photo) {
            owner.onShowAllPhotosClick();
        } else if (v.getId() == SdkIds.up_to_view_button) {
            owner.onUpdateToViewClick();
        } else if (v.getId() == SdkIds.tap_to_open_button) {
            owner.photoListener.onOpenPhoto((ImageMailMessage) owner.message.getMessage());
        } else if (v.getId() == SdkIds.disclaimer_button) {
            owner.disclaimerController.toggleDisclaimer();
        } else if (v.getId() == SdkIds.always_show_photos_checkbox) {
            owner.onAlwaysShowClick();
        }
	}
}
