/*
 * Blocks its own thread on the manager's photosLatch until the count reaches zero, then posts a
 * PhotosReadyNotifier to the main looper so the collected list is announced there. An interrupt
 * instead posts a failed status and logs the exception.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.sdk.util.AppLogger;

import java.util.List;

class AwaitPhotosTask implements Runnable {
	final FacebookManagerMs manager;
	final List photos;
	
	AwaitPhotosTask(FacebookManagerMs manager, List photos) {
		this.manager = manager;
		this.photos = photos;
	}
	
	@Override
	public void run() {
		try {
			manager.photosLatch.await();
			new Handler(Looper.getMainLooper()).post(new PhotosReadyNotifier(this));
		} catch (InterruptedException e) {
			manager.postStatus(false, null);
			AppLogger.logException(e);
		}
	}
}
