package com.galbeto.sdk.event;

/**
 * The side menu banner was clicked.
 */
public class SideBannerClickEvent {

    public static SideBannerClickEvent create() {
        return new SideBannerClickEvent();
    }
}
