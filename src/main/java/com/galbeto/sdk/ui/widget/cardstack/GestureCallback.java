/*
 * Links SwipeGestureDetector to the stack. onDragged runs during movement, onReleased and then
 * onFling run on lift, and onCancel runs on abort. Velocities are in pixels per second, and the
 * detector ignores the returned values.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.MotionEvent;

/**
 * Gesture steps reported by SwipeGestureDetector. e1 is always the event that started the
 * gesture.
 */
interface GestureCallback {

	boolean onDragged(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

	boolean onReleased(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

	boolean onFling(MotionEvent e1, MotionEvent e2);

	boolean onCancel();
}
