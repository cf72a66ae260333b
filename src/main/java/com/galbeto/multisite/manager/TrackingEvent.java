/*
 * Tracking event types, each paired with a string key; SEARCH_START is the only constant.
 */
package com.galbeto.multisite.manager;

enum TrackingEvent {

    SEARCH_START("search_start");

    public String key;

    TrackingEvent(String key) {
        this.key = key;
    }
}
