/*
 * Subclassing TypeToken captures the generic list type, so Gson can turn a JSON array into a list
 * of InstagramMedia; the manager reference is only stored.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.model.instagram.InstagramMedia;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of a list of Instagram media.
 */
class InstagramMediaListType extends TypeToken<List<InstagramMedia>> {
    final InstagramManager manager;

    InstagramMediaListType(InstagramManager manager) {
        this.manager = manager;
    }
}
