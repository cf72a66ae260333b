/*
 * Picasso Target for one sticker: on success it hands the bitmap to a StickerSaveTask on the
 * manager's executor, so the file write runs there rather than in the callback; on failure it only
 * logs and removes itself from the manager's activeTargets.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galbeto.sdk.util.AppLogger;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class StickerTarget implements Target {

	public StickerTarget(StickerManager manager, StickerInfo stickerInfo) {
		this.manager = manager;
		this.sticker = stickerInfo;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		AppLogger.log("StickersManager", "sticker bitmap download complete " + sticker.getId());
		manager.executor.execute(new StickerSaveTask(this, bitmap));
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		AppLogger.log("StickersManager", "Failed to load sticker: " + sticker.getUrl());
		manager.activeTargets.remove(this);
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}

	StickerInfo sticker;
	final StickerManager manager;
}
