/*
 * Single-method tap callback, so a lambda can implement it.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

/**
 * Told about a tap on a gallery photo; returns true when it handled the tap.
 */
public interface OnGalleryClickListener {

    boolean onGalleryClick();
}
