/*
 * Lists the places an audience ad can appear, each tied to a string resource fixed at
 * construction, plus a mutable timestamp. Enum constants are singletons, so a timestamp set on one
 * constant is seen by every user of that constant.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.R;


public enum AudiencePlacement {
	MENU(R.string.fb_audience_placement_menu),
	SEARCH_LIST(R.string.fb_audience_placement_search_list),
	SEARCH_GRID_SMALL(R.string.fb_audience_placement_search_grid_small),
	SEARCH_GRID(R.string.fb_audience_placement_search_grid),
	FAVORITES_GRID(R.string.fb_audience_placement_favorites_grid),
	ACTIVITY(R.string.fb_audience_placement_activity),
	POPUP(R.string.fb_audience_placement_popup);


	private final int stringResId;
	private long timestamp;

	private AudiencePlacement(int resId) {
		this.stringResId = resId;
	}

	public int getStringResId() {
		return stringResId;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
