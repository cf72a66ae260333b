package com.galbeto.multisite.ui.dialogs;

/**
 * Receives the chosen minimum and maximum ages in years, already converted back from wheel
 * indices.
 */
public interface AgeRangeListener {
	void onAgeRangeSelected(int startAge, int endAge);
}
