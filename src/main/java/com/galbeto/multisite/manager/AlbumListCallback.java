/*
 * Handles the Graph answer that lists the user's albums. An error answer reaches the manager as a
 * failure status. Otherwise the albums are parsed, the manager's latch is sized to the album count
 * and the photo loads for each album start. Malformed JSON ends in the generic data error string.
 */
package com.galbeto.multisite.manager;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.util.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Takes the user's album list and loads the photos of every album; the manager waits for one
 * answer per album.
 */
class AlbumListCallback implements GraphRequest.Callback {
    final FacebookManagerMs manager;

    AlbumListCallback(FacebookManagerMs manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            manager.postStatus(false, response.getError().getErrorMessage());
            return;
        }
        try {
            List<FacebookAlbum> albums = parseAlbums(response.getJSONObject());
            // The latch is replaced before any album request starts, so every answer counts down
            // the new latch; with no albums its count is 0 and a wait on it returns at once.
            manager.photosLatch = new CountDownLatch(albums.size());
            manager.loadAlbumPhotos(albums);
        } catch (JSONException e) {
            AppLogger.logException(e);
            manager.postStatusRes(false, R.string.error_when_try_to_get_data);
        }
    }

    /**
     * The albums of a Graph answer: {"data":[{"id":..., "name":...}, ...]}.
     */
    static List<FacebookAlbum> parseAlbums(JSONObject json) throws JSONException {
        List<FacebookAlbum> albums = new ArrayList<>();
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject album = data.getJSONObject(i);
            // A missing id throws and fails the whole list; a missing name becomes an empty
            // string.
            albums.add(new FacebookAlbum(album.getString("id"), album.optString("name")));
        }
        return albums;
    }
}
