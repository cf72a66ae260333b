/*
 * Edges a SlideAnimator can slide a view out over.
 */
package com.galbeto.sdk.ui.widget.util;

/**
 * The edge a view slides out over.
 */
public enum Direction {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
