/*
 * Keeps a synchronized in-memory list of entries that subclasses fill. getNotifications returns a
 * sorted copy, using the subclass's comparator, and never the list itself.
 */
package com.galbeto.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.sdk.DatingApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds what other users sent the current user (visits, winks, matches, likes): each entry once,
 * read in the manager's order. Changes are made on the main thread.
 */
public abstract class BasicNotificationManager<T> {

    protected final DatingApplication app;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized so that single calls from worker threads, as in LoadNotificationsTask, do not
     * corrupt the list; it is kept unsorted.
     */
    final List<T> notifications = Collections.synchronizedList(new ArrayList<T>());

    protected BasicNotificationManager(DatingApplication app) {
        this.app = app;
    }

    protected abstract Comparator getComparator();

    @SuppressWarnings("unchecked")
    public List<T> getNotifications() {
        // The copy is sorted, so callers can change the result and the held list keeps its order.
        List<T> result = new ArrayList<>(notifications);
        Collections.sort(result, getComparator());
        return result;
    }

    /**
     * Adds the entries that are not held yet.
     */
    public void addAll(Collection<? extends T> entries) {
        for (T entry : entries) {
            // contains uses equals, so what counts as a duplicate depends on T. Entries are
            // checked one at a time against the list as it grows, so repeats inside the same batch
            // are dropped too.
            if (!notifications.contains(entry)) {
                notifications.add(entry);
            }
        }
    }

    /**
     * Replaces every entry.
     */
    public void setAll(Collection<? extends T> entries) {
        // No duplicate check here: if the entries contain repeats, they are all kept.
        notifications.clear();
        notifications.addAll(entries);
    }

    public void clear() {
        notifications.clear();
    }
}
