/*
 * Evaluator for object animators over LayoutParams. Each frame gives new params whose four margins
 * lie between start and end, and every other field comes from start.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.TypeEvaluator;
import android.widget.RelativeLayout;

/**
 * Interpolates the margins between two card positions.
 */
class LayoutParamsEvaluator implements TypeEvaluator<RelativeLayout.LayoutParams> {

	@Override
	public RelativeLayout.LayoutParams evaluate(float fraction, RelativeLayout.LayoutParams start,
			RelativeLayout.LayoutParams end) {
		RelativeLayout.LayoutParams result = CardStackUtils.copyParams(start);
		result.leftMargin = between(fraction, start.leftMargin, end.leftMargin);
		result.rightMargin = between(fraction, start.rightMargin, end.rightMargin);
		result.topMargin = between(fraction, start.topMargin, end.topMargin);
		result.bottomMargin = between(fraction, start.bottomMargin, end.bottomMargin);
		return result;
	}

	private static int between(float fraction, int from, int to) {
		// The product is truncated toward zero: from 10 to 25 at fraction 0.5 gives 10 + 7 = 17.
		// At fraction 1 the result is exactly to.
		return from + (int) ((to - from) * fraction);
	}
}
