/*
 * Writes a downloaded sticker bitmap as a PNG named by its id under the app's external Stickers
 * directory, then records its file URL and aspect ratio in the manager's maps. It runs on the
 * manager's executor after StickerTarget receives the bitmap, and first drops that target from
 * activeTargets.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;

import com.galbeto.sdk.events.StickersChangedEvent;
import com.galbeto.sdk.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class StickerSaveTask implements Runnable {

	StickerSaveTask(StickerTarget stickerTarget, Bitmap bitmap) {
		this.target = stickerTarget;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		target.manager.activeTargets.remove(target);

		final String path = target.manager.context.getExternalFilesDir("Stickers") + File.separator + target.sticker.getId() + ".png";
		FileOutputStream out = null;
		boolean saved = false;
		try {
			out = new FileOutputStream(path);
			// The quality of 100 has no effect for lossless PNG; compress returns false when the
			// write fails.
			saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			AppLogger.log(e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				AppLogger.log(e);
			}
		}

		// The sticker is no longer pending either way; only a written file is registered, and a
		// failed one is dropped so that a later request loads it again.
		target.manager.pendingStickers.remove(target.sticker.id);
		if (saved) {
			target.manager.stickerUrls.put(target.sticker.getId(), "file://" + path);
			// Width over height, so a 200 by 100 bitmap gives 2.0.
			target.manager.aspectRatios.put(target.sticker.getId(), (float)bitmap.getWidth() / bitmap.getHeight());
		} else {
			new File(path).delete();
		}

		if (target.manager.isLoaded()) {
			target.manager.context.getEventBus().post(new StickersChangedEvent());
		}
	}

	final StickerTarget target;
	final Bitmap bitmap;
}
