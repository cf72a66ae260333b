/*
 * Turns a Graph API photo-list JSON object into FacebookPhoto objects, in the same order as the
 * data array.
 */
package com.galbeto.sdk.json.facebook;

import com.galbeto.sdk.model.FacebookPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Graph API photo list, {"data": [{"id": ..., "source": ...}, ...]}.
 */
public class FacebookPhotosParser {

    public List<FacebookPhoto> parse(JSONObject json) throws JSONException {
        List<FacebookPhoto> photos = new ArrayList<>();
        // optJSONArray gives null when "data" is missing or is not an array, and then an empty
        // list is returned.
        JSONArray data = json.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                // getJSONObject and getString throw JSONException when an item, its id or its
                // source is missing, so one bad item aborts the whole parse and no partial list is
                // returned.
                JSONObject item = data.getJSONObject(i);
                photos.add(new FacebookPhoto(item.getString("id"), item.getString("source")));
            }
        }
        return photos;
    }
}
