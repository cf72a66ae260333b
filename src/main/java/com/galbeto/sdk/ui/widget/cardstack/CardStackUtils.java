/*
 * Static helpers for card LayoutParams and swipe geometry. Every change builds a copy and sets
 * that copy on the view, so params held elsewhere, such as animation start values, stay unchanged.
 * getDirection and getDistance turn two touch points into a SwipeDirection quadrant and a length.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout helpers for the card frames. Cards are placed and moved through their margins, so a
 * move shifts opposite margins in opposite directions and keeps the card's size.
 */
final class CardStackUtils {

	private CardStackUtils() {
	}

	/**
	 * The margins are copied explicitly, so the copy holds the source margins whichever
	 * constructor is chosen; changing the copy leaves params as it was.
	 */
	static RelativeLayout.LayoutParams copyParams(RelativeLayout.LayoutParams params) {
		RelativeLayout.LayoutParams copy = new RelativeLayout.LayoutParams(params);
		copy.leftMargin = params.leftMargin;
		copy.topMargin = params.topMargin;
		copy.rightMargin = params.rightMargin;
		copy.bottomMargin = params.bottomMargin;
		return copy;
	}

	/**
	 * Unlike translate, only the top margin changes and the bottom margin is kept.
	 */
	static void setTopMargin(View v, int margin) {
		RelativeLayout.LayoutParams params = copyParams((RelativeLayout.LayoutParams) v.getLayoutParams());
		params.topMargin = margin;
		v.setLayoutParams(params);
	}

	/**
	 * Moves the view by dx, dy; the shared moveParams arithmetic keeps its size.
	 */
	static void translate(View v, int dx, int dy) {
		v.setLayoutParams(moveParams((RelativeLayout.LayoutParams) v.getLayoutParams(), dx, dy));
	}

	/* Params of the view moved by dx, dy, e.g. to a place off the screen */
	static RelativeLayout.LayoutParams createOffscreenParams(View v, int dx, int dy) {
		// Same arithmetic as translate, but the view keeps its params; the result is only
		// returned, for use as a target.
		return moveParams((RelativeLayout.LayoutParams) v.getLayoutParams(), dx, dy);
	}

	/* The given params grown by offset on every side, which brings a lower card closer */
	static RelativeLayout.LayoutParams offsetParams(View v, RelativeLayout.LayoutParams params, int offset) {
		// With offset 10, margins of 20 on every side become 10, so the card grows by 20 in each
		// dimension.
		RelativeLayout.LayoutParams result = copyParams(params);
		result.leftMargin -= offset;
		result.rightMargin -= offset;
		result.topMargin -= offset;
		result.bottomMargin -= offset;
		return result;
	}

	static void applyOffset(View v, RelativeLayout.LayoutParams params, int dx, int dy) {
		v.setLayoutParams(moveParams(params, dx, dy));
	}

	static SwipeDirection getDirection(float x1, float y1, float x2, float y2) {
		// No horizontal movement counts as right and no vertical movement counts as down, so two
		// equal points give BOTTOM_RIGHT.
		boolean right = x2 >= x1;
		boolean up = y2 < y1;
		if (right) {
			return up ? SwipeDirection.TOP_RIGHT : SwipeDirection.BOTTOM_RIGHT;
		}
		return up ? SwipeDirection.TOP_LEFT : SwipeDirection.BOTTOM_LEFT;
	}

	static float getDistance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// Euclidean length; for example (0,0) to (3,4) gives 5.
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static RelativeLayout.LayoutParams moveParams(RelativeLayout.LayoutParams params, int dx, int dy) {
		RelativeLayout.LayoutParams result = copyParams(params);
		// With dx 30, left and right margins of 10 become 40 and -20, so the width stays the same.
		result.leftMargin += dx;
		result.rightMargin -= dx;
		result.topMargin += dy;
		result.bottomMargin -= dy;
		return result;
	}
}
