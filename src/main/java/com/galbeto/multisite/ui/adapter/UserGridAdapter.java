/*
 * Grid adapter whose item views come from the application's view factory through createGridItem, a
 * protected hook that subclasses can override to supply another grid item.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galbeto.multisite.ui.adapter.rv.UsersGridAdapter;
import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class UserGridAdapter extends UsersGridAdapter {

	@Override
	protected View createItemView() {
		return createGridItem();
	}

	public UserGridAdapter(Context context,List<Profile> profiles) {
		super(context,profiles);
	}
	
	protected UserGridItem createGridItem(){
		return app.getViewFactory().createUserGridItem();
	}

}
