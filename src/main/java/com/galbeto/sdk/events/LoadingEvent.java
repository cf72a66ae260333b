package com.galbeto.sdk.events;

/**
 * A page started or finished loading.
 */
public class LoadingEvent {

    private final boolean started;

    private LoadingEvent(boolean started) {
        this.started = started;
    }

    public static LoadingEvent started() {
        return new LoadingEvent(true);
    }

    public static LoadingEvent finished() {
        return new LoadingEvent(false);
    }

    public boolean isStarted() {
        return started;
    }
}
