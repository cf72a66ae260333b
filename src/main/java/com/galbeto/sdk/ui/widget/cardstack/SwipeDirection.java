/*
 * The four quadrants that CardStackUtils.getDirection picks from the signs of the horizontal and
 * vertical movement.
 */
package com.galbeto.sdk.ui.widget.cardstack;

/**
 * Diagonal directions a card leaves the stack in. The order matches the off-screen targets that
 * CardStackAnimator prepares and indexes by ordinal.
 */
public enum SwipeDirection {
	TOP_RIGHT,
	BOTTOM_RIGHT,
	TOP_LEFT,
	BOTTOM_LEFT
}
