/*
 * Handles the Facebook Graph answer that lists the user's albums. An error is posted to the
 * manager as a failed status with the Graph message. Otherwise the albums are parsed, only those
 * named PROFILE_ALBUM are kept, and the manager loads their photos. The manager's photosLatch is
 * replaced, before loading starts, with one sized to the number of kept albums.
 */
package com.galbeto.multisite.manager;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.util.AppLogger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * For a profile without photos: loads the photos of the user's profile-picture album only.
 */
class ProfileAlbumsCallback implements GraphRequest.Callback {
    /**
     * Matched by exact, case-sensitive name; other albums are skipped.
     */
    static final String PROFILE_ALBUM = "Profile Pictures";

    final FacebookManagerMs manager;

    ProfileAlbumsCallback(FacebookManagerMs manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            manager.postStatus(false, response.getError().getErrorMessage());
            return;
        }
        try {
            List<FacebookAlbum> profileAlbums = new ArrayList<>();
            for (FacebookAlbum album : AlbumListCallback.parseAlbums(response.getJSONObject())) {
                if (PROFILE_ALBUM.equals(album.getName())) {
                    profileAlbums.add(album);
                }
            }
            // Set before loadAlbumPhotos so the latch exists when the loads finish; with no
            // matching album the count is 0 and awaiting it returns at once.
            manager.photosLatch = new CountDownLatch(profileAlbums.size());
            manager.loadAlbumPhotos(profileAlbums);
        } catch (JSONException e) {
            AppLogger.logException(e);
            // A parse failure is logged and shown to the user as a generic error string, not as
            // the exception text.
            manager.postStatusRes(false, R.string.error_when_try_to_get_data);
        }
    }
}
