/*
 * Grid cell inflated from grid_item_search_result. bindProfile stores the profile and fills in the
 * photo and the name. The click listener reads the stored profile, so a cell must be bound before
 * it can be tapped to any effect.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.binding.ProfileBindable;

import tn.network.core.models.data.profile.Profile;

/**
 * Cell of a user grid: the user's main photo with the login and age under it.
 */
public class UserGridItem extends FrameLayout implements ProfileBindable {
    private final UserBasePhotoLayout photoLayout;
    private final TextView nameView;
    /**
     * Package-private so UserGridItemClickListener can read it; null until bindProfile runs.
     */
    Profile profile;

    public UserGridItem(Context context) {
        this(context, null);
    }

    public UserGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated views are attached to this frame, so the findViewById calls below can find
        // them.
        inflate(context, LayoutIds.grid_item_search_result, this);
        photoLayout = (UserBasePhotoLayout) findViewById(R.id.item_grid_user_photo);
        nameView = (TextView) findViewById(R.id.item_grid_user_name);
        setOnClickListener(new UserGridItemClickListener(this));
    }

    @Override
    public void bindProfile(Profile profile) {
        this.profile = profile;
        photoLayout.setProfile(profile);
        // The grid_item_user_name string formats the login and age together.
        nameView.setText(getContext().getString(R.string.grid_item_user_name, profile.getLogin(), profile.getAge()));
    }
}
