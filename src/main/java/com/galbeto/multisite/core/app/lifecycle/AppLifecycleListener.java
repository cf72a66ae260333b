/*
 * Four hooks for components that follow the whole app's lifecycle rather than a single activity's.
 */
package com.galbeto.multisite.core.app.lifecycle;

/**
 * Application-wide lifecycle: onCreate once, onStart when the app comes to the foreground,
 * onResume and onPause with each activity.
 */
public interface AppLifecycleListener {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();
}
