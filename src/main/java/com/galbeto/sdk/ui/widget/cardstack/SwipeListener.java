/*
 * Callbacks for the top card's gestures, with directions given as SwipeDirection quadrants. The
 * answer from onFling decides whether the card is dismissed, and onSwipeComplete reports the index
 * of the card that left.
 */
package com.galbeto.sdk.ui.widget.cardstack;

/**
 * Receives the gestures on the top card of a CardStack.
 */
public interface SwipeListener {

	void onDragged(SwipeDirection direction, float distance);

	void onSwiped(SwipeDirection direction, float distanceX, float distanceY);

	/**
	 * Returns true when the card should be dismissed in the given direction, false to move it
	 * back to the stack.
	 */
	boolean onFling(SwipeDirection direction, float distance);

	void onCancel();

	void onSwipeComplete(int index, SwipeDirection direction);
}
