/*
 * Lists push notification settings, one row per setting with a name and a switch. Toggling a
 * switch writes directly into the matching setting object of the list given to the constructor. It
 * also sets the changed flag that isChanged reports, so a caller can check after editing whether
 * any switch was flipped.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.rey.material.widget.Switch;

import java.util.List;

import tn.multisite.api.data.PushNotificationSettingMs;

public class PushNotificationSettingsAdapter extends BaseAdapter{

	private List<PushNotificationSettingMs> settings;
	private Context context;
    /**
     * Package-private so PushNotificationSwitchListener can set it; nothing in this class resets
     * it.
     */
    boolean changed;
	
	public PushNotificationSettingsAdapter(Context context,List<PushNotificationSettingMs> settings){
		this.context = context.getApplicationContext();
		this.settings = settings;
	}
	
	@Override
	public int getCount() {
		return settings.size();
	}

	@Override
	public Object getItem(int i) {
		return settings.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		PushNotificationSettingViewHolder holder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(LayoutIds.list_item_push_notification_setting, viewGroup, false);
			holder = new PushNotificationSettingViewHolder(this);
			holder.name = (TextView) view.findViewById(R.id.push_notification_setting_name);
			holder.toggle = (Switch) view.findViewById(R.id.push_notification_setting_switcher);
			view.setTag(holder);
		} else
			holder = (PushNotificationSettingViewHolder) view.getTag();
		
		final PushNotificationSettingMs setting = settings.get(position);
		holder.name.setText(setting.getName());
		// The old listener is removed before setChecked so that restoring a recycled row's state
		// doesn't fire it. If it fired, it would mark the adapter changed and write into the
		// previous row's setting.
		holder.toggle.setOnCheckedChangeListener(null);
		holder.toggle.setChecked(setting.isEnabled());
        holder.toggle.setOnCheckedChangeListener(new PushNotificationSwitchListener(this, setting));
		return view;
	}

    public boolean isChanged() {
        return changed;
    }
}
