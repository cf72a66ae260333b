/*
 * Event with no fields or methods; only its type carries meaning.
 */
package com.galbeto.sdk.events.photo;

public class AddPhotoFromGalleryEvent {
}
