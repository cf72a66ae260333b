/*
 * Builds the photo strip adapter that the app's widgets use.
 */
package com.galbeto.sdk.ui;

import com.galbeto.multisite.ui.adapter.HorizontalPhotoAdapterWithBlur;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoAdapter;

/**
 * Creates the parts of the app's widgets. A profile's photo strip gets the adapter that keeps the
 * photos of a locked profile blurred for a user who has not paid.
 */
public class NotificationWidgetFabric {
    private final DatingApplication application;

    public NotificationWidgetFabric(DatingApplication application) {
        this.application = application;
    }

    /**
     * Returns a new HorizontalPhotoAdapterWithBlur for the application passed in on every call, so
     * each photo strip gets its own adapter.
     */
    public HorizontalPhotoAdapter createPhotoAdapter(DatingApplication context) {
        return new HorizontalPhotoAdapterWithBlur(context);
    }
}
