/*
 * Stores the start index and raises the end wheel to it when the end wheel is below. owner.endAge
 * changes only through the end wheel's own listener.
 */
package com.galbeto.multisite.ui.dialogs;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AgeRangeStartScrollListener implements OnWheelChangedListener {
	final AgeRangeDialog owner;
	final WheelView endWheel;

	AgeRangeStartScrollListener(AgeRangeDialog owner, WheelView endWheel) {
		this.owner = owner;
		this.endWheel = endWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		owner.startAge = newValue;
		if (endWheel.getCurrentItem() < owner.startAge) {
			endWheel.setCurrentItem(newValue);
		}
	}
}
