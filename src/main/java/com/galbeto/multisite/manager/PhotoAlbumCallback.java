/*
 * Handles the Graph API reply for one Facebook album. On success it parses the photos, tags each
 * with the album's id and name, and passes them to the listener. On a response error or a parse
 * failure it posts a failed status to the manager and counts down photosLatch itself, so a waiting
 * AwaitPhotosTask is not left blocked.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.R;
import com.galbeto.sdk.json.facebook.FacebookPhotosParser;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.util.AppLogger;

import java.util.List;

import org.json.JSONObject;

class PhotoAlbumCallback implements com.facebook.GraphRequest.Callback {
	final PhotoListListener listener;
	final FacebookManagerMs manager;
	final FacebookAlbum album;
	
	PhotoAlbumCallback(FacebookManagerMs manager, FacebookAlbum album, PhotoListListener listener) {
		this.manager = manager;
		this.album = album;
		this.listener = listener;
	}
	
	@Override
	public void onCompleted(com.facebook.GraphResponse response) {
		// A null getError() takes the parse path; otherwise its message is passed to the manager as the error.
		if (response.getError() == null) {
			JSONObject json = response.getJSONObject();
			try {
				FacebookPhotosParser parser = new FacebookPhotosParser();
				List<FacebookPhoto> photos = parser.parse(json);
				for (FacebookPhoto photo : photos) {
					photo.setAlbumId(album.getId());
					photo.setAlbumName(album.getName());
				}
				// The latch is not counted down on this path; the listener is expected to do it,
				// as PhotoListCollector does after adding the photos.
				listener.onPhotosLoaded(photos);
			}
			catch(Exception e) {
				AppLogger.logException(e);
				manager.postStatusRes(false, R.string.error_when_try_to_get_data);
				manager.photosLatch.countDown();
			}
		} else {
			manager.postStatus(false, response.getError().getErrorMessage());
			manager.photosLatch.countDown();
		}
	}
}
