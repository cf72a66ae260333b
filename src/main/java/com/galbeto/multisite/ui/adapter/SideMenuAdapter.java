/*
 * Backs the side menu with two kinds of row chosen by item type. Items typed "BANNER" get a banner
 * view from the view factory; all others get an icon-and-title row with a counter. Normal rows are
 * inflated once and reuse the SideMenuViewHolder stored in the view tag. The counter's shaking is
 * started or stopped through the application's view helper. The ad badge is looked up and shown
 * only while the badgeADEnabled flag resource is true.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.data.SideMenuItem;
import com.galbeto.sdk.manager.ViewHelper;

import java.util.List;

public class SideMenuAdapter extends BaseAdapter {

	protected List<SideMenuItem> items;
	private LayoutInflater inflater;
	private ViewHelper badgeHelper;
	private DatingApplicationMS app;
	
	/**
	 * Reporting two view types keeps recycled banner and normal views apart, so bindNormalView
	 * only receives views it inflated itself.
	 */
	private final int viewTypeCount = 2;
	private final int typeNormal = 0;
	private final int typeBanner = 1;

	public SideMenuAdapter(Context context, List<SideMenuItem> sections) {
		this.items = sections;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app = ((DatingApplicationMS) context.getApplicationContext());
        badgeHelper = app.getViewHelper();

	}

	@Override
	public int getItemViewType(int position) {
		SideMenuItem item = (SideMenuItem) getItem(position);
		// The constant is compared first so an item with a null type counts as normal.
		return "BANNER".equals(item.getType()) ? typeBanner : typeNormal;
	}

	@Override
    public int getViewTypeCount(){
		return viewTypeCount;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemViewType(position) == typeNormal ? bindNormalView(position,convertView,parent):bindBannerView(position,convertView, parent);
	}

	private View bindNormalView(int position, View convertView, ViewGroup parent){
		View view = convertView;
		SideMenuViewHolder holder;
		if(view == null){
			view = inflater.inflate(LayoutIds.side_menu_item, parent, false);
			holder = new SideMenuViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.menu_item_icon_left);
			holder.title = (TextView) view.findViewById(R.id.menu_item_title);
			holder.counter = (TextView) view.findViewById(R.id.menu_item_counter);
			// The badge field is filled only when the flag is on, and binding checks the same flag
			// before touching it.
			if(isBadgeAdEnabled()){
				holder.badge = (TextView) view.findViewById(R.id.badge_ad);
			}
			view.setTag(holder);
		} else
			holder = (SideMenuViewHolder) view.getTag();
		SideMenuItem item = items.get(position);
        if(item.getIconResId() != -1)
            holder.icon.setBackgroundResource(item.getIconResId());
		holder.title.setText(item.getTitle());
		if(isBadgeAdEnabled()){
		    // Shown only for items typed "APP_OFFERS" and hidden otherwise, so a recycled row
		    // doesn't keep it.
		    holder.badge.setVisibility(item.getType().equals("APP_OFFERS") ? View.VISIBLE : View.GONE);	
		}
		bindCounter(item, holder);
		return view;
	}

	protected void bindCounter(SideMenuItem item, SideMenuViewHolder holder) {
		int count = item.getCounter();
		// INVISIBLE keeps the counter's space in the row. Shaking is stopped so a recycled row
		// that once had a positive count doesn't keep moving.
		if (count > 0){
			holder.counter.setText(String.valueOf(count));
			holder.counter.setVisibility(View.VISIBLE);
			badgeHelper.startShaking(holder.counter);
		} else {
			holder.counter.setVisibility(View.INVISIBLE);
			badgeHelper.stopShaking(holder.counter);
		}
	}
	
	private View bindBannerView(int position, View convertView, ViewGroup parent){
		View view = convertView;
		// Banner rows are not rebound per position; a recycled banner view is returned as it is.
		if(view == null)
			view = app.getViewFactory().createBannerView();
		return view;
	}
	
	private boolean isBadgeAdEnabled(){
		return app.getResources().getBoolean(FeatureFlagIds.badgeADEnabled);
	}

}
