package com.galbeto.sdk.event;

/**
 * Photos were uploaded to the user's profile.
 */
public class PhotosUploadedEvent {
}
