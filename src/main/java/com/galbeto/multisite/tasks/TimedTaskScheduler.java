/*
 * addTask only registers a task; nothing runs until startTask is called for its tag. A task stays
 * registered after it runs, so it can be started again. The HashMap is not synchronized, so every
 * call should come from one thread.
 */
package com.galbeto.multisite.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Delayed tasks kept by tag on the main thread. Adding a task under a tag that is in use cancels
 * the old one.
 */
public class TimedTaskScheduler {
    /**
     * Bound to the main looper, so runnables always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, DelayedTask> tasks = new HashMap<>();

    public void addTask(String tag, DelayedTask task) {
        // Removes any pending post of the task the tag held before.
        cancelTask(tag);
        tasks.put(tag, task);
    }

    public void startTask(String tag) {
        DelayedTask task = tasks.get(tag);
        if (task != null) {
            // Dropping a pending post first makes a repeated start restart the countdown instead
            // of queuing a second run. An unknown tag does nothing.
            handler.removeCallbacks(task.getRunnable());
            handler.postDelayed(task.getRunnable(), task.getDelay());
        }
    }

    public void cancelTask(String tag) {
        // Once the task is removed, a later startTask on this tag does nothing.
        DelayedTask task = tasks.remove(tag);
        if (task != null) {
            handler.removeCallbacks(task.getRunnable());
        }
    }
}
