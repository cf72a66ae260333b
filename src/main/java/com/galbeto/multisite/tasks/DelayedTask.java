/*
 * Pairs a runnable with its delay in milliseconds; TimedTaskScheduler stores it by tag and posts
 * it when the tag is started.
 */
package com.galbeto.multisite.tasks;

/**
 * A runnable to be run once, a given number of milliseconds after it is started.
 */
public class DelayedTask {
    private final Runnable runnable;
    private final long delay;

    public DelayedTask(Runnable runnable, long delay) {
        this.runnable = runnable;
        this.delay = delay;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public long getDelay() {
        return delay;
    }
}
