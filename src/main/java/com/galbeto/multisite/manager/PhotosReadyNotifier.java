/*
 * Runs on the main looper after the latch has opened, and posts the list gathered by the waiting
 * task as a FacebookPhotosLoadedEvent.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.event.FacebookPhotosLoadedEvent;

class PhotosReadyNotifier implements Runnable {
	final AwaitPhotosTask task;
	
	PhotosReadyNotifier(AwaitPhotosTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.manager.app.getEventBus().post(new FacebookPhotosLoadedEvent(task.photos));
	}
}
