/*
 * Row cache for side-menu items. badge stays null unless the ad-badge flag was on when the row was
 * inflated.
 */
package com.galbeto.multisite.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SideMenuViewHolder {

	public ImageView icon;
	public TextView title;
	public TextView counter;
	public TextView badge;
    final SideMenuAdapter adapter;

    protected SideMenuViewHolder(SideMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
