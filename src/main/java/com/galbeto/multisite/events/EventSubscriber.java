/*
 * Links app lifecycle callbacks to the application's event bus: onStart runs the startup handler,
 * onResume registers this object so onEvent answers each IncomingEvent by posting a fresh
 * OutgoingEvent, and onPause unregisters it. Events are therefore received only between a resume
 * and the next pause.
 */
package com.galbeto.multisite.events;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.core.app.lifecycle.AppLifecycleListener;
import com.galbeto.sdk.events.IncomingEvent;
import com.galbeto.sdk.events.OutgoingEvent;

public class EventSubscriber implements AppLifecycleListener {
    private DatingApplicationMS application;

    public EventSubscriber(DatingApplicationMS application) {
        this.application = application;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        this.application.getStartupHandler().handleStart();
    }

    // Called by the event bus while this subscriber is registered
    public void onEvent(IncomingEvent event) {
        this.application.getEventBus().post(OutgoingEvent.create());
    }

    @Override
    public void onResume() {
        this.application.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        this.application.getEventBus().unregister(this);
    }
}
