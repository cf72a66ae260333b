/*
 * Grid adapter for users who liked the current user. Each cell looks up the full profile by id
 * through the user manager. Once that profile is loaded, the cell shows its primary photo sized to
 * one grid column and a "login, age" caption. Photos are blurred while the current user is not
 * paid. Cells reuse a PhotoItemHolder kept in the view tag, and the users list is kept as passed
 * in, not copied.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import java.util.List;

import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Profile;

public class WhoLikedMeAdapter extends BaseAdapter {

	private DatingApplicationMS context;
	private LayoutInflater inflater;
	private List<WhoLikedMeUser> users;
    private final UserManager userManager;
	
	public WhoLikedMeAdapter(Context context, List<WhoLikedMeUser> users) {
		// Only the application context is kept, cast to DatingApplicationMS for the user manager
		// and the image loader.
		this.context = (DatingApplicationMS) context.getApplicationContext();
		this.userManager = this.context.getUserManager();
		this.inflater = LayoutInflater.from(context);
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoItemHolder holder;
		if(convertView == null){
			holder = new PhotoItemHolder(this);
			convertView = inflater.inflate(LayoutIds.grid_item_who_liked_me, parent,false);
			holder.photoLayout = (UserBasePhotoLayout) convertView.findViewById(R.id.photo);
			holder.caption = (TextView) convertView.findViewById(R.id.user_basics);
			convertView.setTag(holder);
		} else{
			holder = (PhotoItemHolder) convertView.getTag();
		}
		final String userId = users.get(position).getId();
		// Profiles are fetched by id on each bind; until one is loaded, the caption and the photo
		// are cleared.
		Profile profile = userManager.getProfile(userId);
		if(!userManager.isProfileLoaded(profile)){
			context.getImageLoader().loadImage(null, holder.photoLayout.getPhotoView());
			// The caption view can be missing from the layout, hence the null check here and in
			// bindBasics.
			if(holder.caption != null)
				holder.caption.setText("");
		} else
			bindPhoto(holder, profile);
		return convertView;
	}
	
	private void bindPhoto(PhotoItemHolder holder, Profile profile){
		// A profile without a primary photo yields a null url; the gender is passed to the loader
		// alongside it.
		String url = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
		// The square target size is the screen width divided by the column-count resource; 1080 px
		// over 3 columns gives 360 by 360.
		int size = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getInteger(IntegerResIds.LikedMe_Grid_Column_Count);
        BlurTransformation blurTransformation = null;
        // photos stay blurred for users without a paid account
        if(!isPaid()){
            blurTransformation = new BlurTransformation(context);
        }
		context.getImageLoader().loadImage(holder.photoLayout.getPhotoView(), url, profile.getGender(), blurTransformation, size,
				size);
		bindBasics(holder, profile);
	}
	
	private boolean isPaid(){
		// Read on every bind, so a change in paid status takes effect the next time a cell is
		// bound.
		return context.getUserManager().getCurrentUser().isPaid();
	}
	
	private void bindBasics(PhotoItemHolder holder, Profile profile){
		if(holder.caption != null) {
            // Login and age joined by a comma and a space; a login "abc" aged 30 gives "abc, 30".
            String caption = profile.getLogin() + ", " + profile.getAge();
			holder.caption.setText(caption);
		}
	}
}
