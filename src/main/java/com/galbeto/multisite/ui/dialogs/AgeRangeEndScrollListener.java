/*
 * Stores the end index and, when the start wheel is past it, moves the start wheel down to it.
 * Example: start at 12 (age 30) with end scrolled to 7 moves start to 7.
 */
package com.galbeto.multisite.ui.dialogs;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AgeRangeEndScrollListener implements OnWheelChangedListener {
	final AgeRangeDialog owner;
	final WheelView startWheel;

	AgeRangeEndScrollListener(AgeRangeDialog owner, WheelView startWheel) {
		this.owner = owner;
		this.startWheel = startWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		owner.endAge = newValue;
		if (startWheel.getCurrentItem() > owner.endAge) {
			startWheel.setCurrentItem(newValue);
		}
	}
}
