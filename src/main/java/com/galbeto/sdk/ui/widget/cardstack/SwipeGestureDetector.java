/*
 * Holds state for one gesture at a time: a copy of the down event, a VelocityTracker and the
 * dragging flag. All three are created on ACTION_DOWN and released in reset. No callback fires
 * before the slop is crossed, so a tap reaches none. On ACTION_UP, onReleased always comes before
 * onFling.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns raw touch events into drag, release and fling steps. A gesture becomes a drag once the
 * finger has moved further than the touch slop; when a drag ends the card is released and flung,
 * and the SwipeListener decides whether the card leaves the stack.
 */
class SwipeGestureDetector {
	private final GestureCallback callback;
	/**
	 * Density-scaled pixel distance the finger must move before a drag starts.
	 */
	private final int touchSlop;
	/**
	 * Kept for the whole gesture and passed as e1 to every callback.
	 */
	private MotionEvent downEvent;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	SwipeGestureDetector(Context context, GestureCallback callback) {
		this.callback = callback;
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Releases anything left over from a gesture that ended without UP or CANCEL.
				reset();
				// A copy is needed because the framework may reuse the passed event after
				// dispatch.
				downEvent = MotionEvent.obtain(event);
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				return true;
			case MotionEvent.ACTION_MOVE:
				// A move with no recorded down is not handled.
				if (downEvent == null) {
					return false;
				}
				velocityTracker.addMovement(event);
				if (!dragging) {
					float dx = event.getRawX() - downEvent.getRawX();
					float dy = event.getRawY() - downEvent.getRawY();
					// Squares are compared to avoid a square root. With a slop of 8, moving 6 and
					// 6 gives 72 > 64 and starts the drag. Raw screen coordinates keep the
					// reference fixed while the card moves.
					dragging = dx * dx + dy * dy > touchSlop * touchSlop;
				}
				if (dragging) {
					// 1000 gives velocities in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);
					callback.onDragged(downEvent, event, velocityTracker.getXVelocity(),
							velocityTracker.getYVelocity());
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (downEvent == null) {
					return false;
				}
				if (dragging) {
					// The up event is added so the release velocity includes the last segment.
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					callback.onReleased(downEvent, event, velocityTracker.getXVelocity(),
							velocityTracker.getYVelocity());
					callback.onFling(downEvent, event);
				}
				// Always reset after up, so the next gesture starts clean.
				reset();
				return true;
			case MotionEvent.ACTION_CANCEL:
				// The callback hears about a cancel only if a drag had started.
				if (dragging) {
					callback.onCancel();
				}
				reset();
				return true;
			default:
				return false;
		}
	}

	private void reset() {
		dragging = false;
		if (downEvent != null) {
			downEvent.recycle();
			downEvent = null;
		}
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
