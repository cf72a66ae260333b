/*
 * Receives one batch of parsed Facebook photos, such as one album's worth.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.model.FacebookPhoto;

import java.util.List;

interface PhotoListListener {
	void onPhotosLoaded(List<FacebookPhoto>  photoList);
}
