/*
 * Holds a sticker's id and source URL with the manager that created it; the id is package-visible
 * and read directly by the save task.
 */
package com.galbeto.sdk.manager;

class StickerInfo {

	private String url;
	String id;

	StickerInfo(StickerManager stickerManager, String id, String url) {
		this.manager = stickerManager;
		this.id = id;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getId() {
		return id;
	}

	final StickerManager manager;
}
