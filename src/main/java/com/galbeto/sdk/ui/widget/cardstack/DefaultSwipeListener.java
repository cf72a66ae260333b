/*
 * A SwipeListener that makes its only decision in onFling, by comparing the distance with a fixed
 * threshold.
 */
package com.galbeto.sdk.ui.widget.cardstack;

/**
 * Dismisses a card once it has been moved further than the threshold; the other callbacks need
 * no action.
 */
public class DefaultSwipeListener implements SwipeListener {
	/**
	 * In the same units as the distance passed to onFling.
	 */
	private final int threshold;

	public DefaultSwipeListener(int threshold) {
		this.threshold = threshold;
	}

	@Override
	public void onDragged(SwipeDirection direction, float distance) {
		// the card itself follows the finger in CardStackAnimator
	}

	@Override
	public void onSwiped(SwipeDirection direction, float distanceX, float distanceY) {
		// the outcome is decided in onFling
	}

	@Override
	public boolean onFling(SwipeDirection direction, float distance) {
		// The comparison is strict: with a threshold of 200, a fling of exactly 200 returns the
		// card and one of 201 dismisses it.
		return distance > threshold;
	}

	@Override
	public void onCancel() {
		// nothing was changed
	}

	@Override
	public void onSwipeComplete(int index, SwipeDirection direction) {
		// the stack already shows the next card
	}
}
