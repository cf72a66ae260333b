package com.galbeto.sdk.event;

/**
 * A sticker was picked to be sent.
 */
public class StickerClickedEvent {

    private final String sticker;

    public StickerClickedEvent(String stickerId) {
        this.sticker = stickerId;
    }

    public String getSticker() {
        return sticker;
    }
}
