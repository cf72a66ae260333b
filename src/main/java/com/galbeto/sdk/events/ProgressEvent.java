/*
 * Immutable event holding one flag. The private constructor leaves show() and hide() as the only
 * ways to build one, and isShown() reads the flag back.
 */
package com.galbeto.sdk.events;

/**
 * Shows or hides the progress indicator.
 */
public class ProgressEvent {

    /**
     * True when built by show(), false when built by hide().
     */
    private final boolean shown;

    private ProgressEvent(boolean shown) {
        this.shown = shown;
    }

    public static ProgressEvent show() {
        return new ProgressEvent(true);
    }

    public static ProgressEvent hide() {
        return new ProgressEvent(false);
    }

    public boolean isShown() {
        return shown;
    }
}
