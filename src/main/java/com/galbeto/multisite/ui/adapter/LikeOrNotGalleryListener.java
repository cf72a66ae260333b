/*
 * Gallery click handler that calls the adapter's openPayment with null and returns true to mark
 * the click handled.
 */
package com.galbeto.multisite.ui.adapter;

import com.galbeto.sdk.ui.widget.touchgallery.OnGalleryClickListener;

class LikeOrNotGalleryListener implements OnGalleryClickListener {
	final LikeOrNotPhotosAdapterWithBlur adapter;

	LikeOrNotGalleryListener(LikeOrNotPhotosAdapterWithBlur likeOrNotPhotosAdapterWithBlur) {
		this.adapter = likeOrNotPhotosAdapterWithBlur;
	}
	
	@Override
	public boolean onGalleryClick() {
		adapter.openPayment(null);
		return true;
	}
}
