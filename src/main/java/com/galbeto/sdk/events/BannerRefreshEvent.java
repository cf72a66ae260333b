package com.galbeto.sdk.events;

/**
 * Banners are to show the current payment state again.
 */
public class BannerRefreshEvent {
}
