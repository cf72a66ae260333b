/*
 * Holds the selected row position, which holders read when binding and write when clicked.
 */
package com.galbeto.multisite.payment.ui.inapp;

public interface Selectable {
	int getSelectedPosition();

	void setSelectedPosition(int position);
}
