package com.galbeto.sdk.ui.widget.communication;

import com.galbeto.sdk.model.ImageMailMessage;

/**
 * Receives the photo actions from ImageMessage. ImageMessage calls it without checking, so it must
 * be set before any photo button is tapped.
 */
public interface SentPhotoListener {

    /**
     * Callback to process of photo opening
     *
     * @param message mail item to process
     */
    void onOpenPhoto(ImageMailMessage message);

    /**
     * Callback to process of showing all photos
     *
     * @param message mail item to process
     */
    void onShowAllPhotos(ImageMailMessage message);

    /**
     * Callback to process "Always show" option
     */
    void onOpenAlways();
}
