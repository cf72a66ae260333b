/*
 * Callbacks raised by the card's action footer for continue, banner button and upload clicks.
 */
package com.galbeto.sdk.module.likebook.listeners;

public interface LikeOrNotCardCallbacks {
    void onContinueClick(boolean removeUploadPhotoCard);

    void onBannerButtonClick();

    void onUploadClick();
}
