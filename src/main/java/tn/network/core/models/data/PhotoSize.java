/*
 * Three photo sizes, matching Photo's avatar, preview and full-size URLs.
 */
package tn.network.core.models.data;

/**
 * The size in which the server is asked to deliver photos.
 */
public enum PhotoSize {
    AVATAR,
    PREVIEW,
    FULL_SIZE
}
