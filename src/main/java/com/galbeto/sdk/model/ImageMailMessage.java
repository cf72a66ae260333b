/*
 * Adds the attached image and whether the sent photo has been opened to a mail message; the opened
 * flag starts false.
 */
package com.galbeto.sdk.model;

import tn.network.core.models.data.ImbImage;

/**
 * A message that carries a photo; the photo stays covered until it is opened.
 */
public class ImageMailMessage extends MailMessage {

    private ImbImage imbImage;
    private boolean sentPhotoOpened;

    public ImbImage getImbImage() {
        return imbImage;
    }

    public void setImbImage(ImbImage imbImage) {
        this.imbImage = imbImage;
    }

    public boolean isSentPhotoOpened() {
        return sentPhotoOpened;
    }

    public void setSentPhotoOpened(boolean sentPhotoOpened) {
        this.sentPhotoOpened = sentPhotoOpened;
    }
}
