/*
 * AsyncTask that rebuilds the manager's sticker maps from files in the external Stickers
 * directory: in the background it clears both maps, then for each file maps the name without its
 * extension to a file URL and to an aspect ratio read from the image bounds. onPostExecute only
 * logs.
 */
package com.galbeto.sdk.manager;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galbeto.sdk.util.AppLogger;

import java.io.File;
import java.util.List;

class StickersLoadTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		return this.loadCachedStickers(params);
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		this.onLoadComplete(aVoid);
	}

	protected Void loadCachedStickers(Void[] params) {
		// Both maps are cleared before the scan, so entries whose files are gone drop out; when
		// the directory is unavailable the maps stay empty.
		this.manager.stickerUrls.clear();
		this.manager.aspectRatios.clear();

		File dir = manager.context.getExternalFilesDir("Stickers");
		if (dir != null) {
			List<File> files = manager.listFiles(dir);

			for (File f : files) {
				String fileName = f.getName();
				// The id is the text before the last dot, so a file named a.b.png gives a.b.
				String id = fileName.substring(0, fileName.lastIndexOf("."));

				this.manager.stickerUrls.put(id, "file://" + f.getAbsolutePath());

				// Read only the image size to get the aspect ratio
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, the call fills outWidth and outHeight without
				// allocating pixels.
				BitmapFactory.decodeFile(f.getPath(), options);

				float ratio = (float) options.outWidth / options.outHeight;
				this.manager.aspectRatios.put(id, ratio);
			}
		}

		AppLogger.log("StickersManager", "loadCachedStickers cachedStickers size=" + this.manager.stickerUrls.size());
		return null;
	}

	protected void onLoadComplete(Void params) {
		super.onPostExecute(params);

		AppLogger.log("StickersManager", "request stickers from server");
	}

	final StickerManager manager;

	StickersLoadTask(StickerManager manager) {
		this.manager = manager;
	}
}
