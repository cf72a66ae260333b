/*
 * Appends each batch of photos to the shared list, then counts down photosLatch, so the list is
 * complete by the time AwaitPhotosTask's await returns.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.model.FacebookPhoto;

import java.util.List;

class PhotoListCollector implements PhotoListListener {
	final FacebookManagerMs manager;
	final List photos;
	
	PhotoListCollector(FacebookManagerMs manager, List photos) {
		this.manager = manager;
		this.photos = photos;
	}
	
	@Override
	public void onPhotosLoaded(List<FacebookPhoto> freshPhotos) {
		photos.addAll(freshPhotos);
		manager.photosLatch.countDown();
	}
}
