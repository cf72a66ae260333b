/*
 * A side menu header showing the current user's photo, "login, age" and "city, country". The
 * header fills itself at construction if a user is already signed in. It listens on the
 * application event bus only while attached to a window. On each profile-change event it rebinds
 * from the user manager's current user. Clicks on the root, name and photo all go to one shared
 * listener, attached when the view is attached.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.events.UserProfileChangedEvent;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import tn.multisite.api.data.ProfileMs;

public class LeftMenuHeader extends FrameLayout {

    private UserBasePhotoLayout photoView;
    private TextView nameView, locationView;
    private View headerRoot;

    DatingApplicationMS app;

    public LeftMenuHeader(Context context) {
        super(context);
        initViews();
    }

    public LeftMenuHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LeftMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        inflate(getContext(), LayoutIds.left_menu_header, this);
        app = (DatingApplicationMS) getContext().getApplicationContext();
        photoView = (UserBasePhotoLayout) findViewById(R.id.side_menu_header_user_photo);
        headerRoot = findViewById(R.id.header_root);
        nameView = (TextView) findViewById(R.id.side_menu_header_name);
        locationView = (TextView) findViewById(R.id.side_menu_header_location);

        // No user means the fields stay as inflated until a profile-change event arrives.
        ProfileMs me = app.getUserManager().getCurrentUser();
        if (me !=null) {
            bindProfile(me);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in `onDetachedFromWindow` limits events to the time
        // the header is on screen.
        app.getEventBus().register(this);
        headerRoot.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        photoView.setOnClickListener(clickListener);
    }

    private void bindProfile(ProfileMs me) {
        //bind name
        String templateString = "%s, %d";
        // Example: login "user1" and age 30 give "user1, 30".
        nameView.setText(String.format(templateString, me.getLogin(), me.getAge()));

        //bind main photo
        String photoUrl = me.getPrimaryPhoto() == null ? null : me.getPrimaryPhoto().getPreviewUrl();
        app.getImageLoader().loadPhoto(photoView.getImageView(), photoUrl, me.getGender());

        String geoTemplate = "%s, %s";
        // The location view is optional in the inflated layout, so it is only filled when present.
        if (locationView!=null) {
            locationView.setText(String.format(geoTemplate, me.getGeo().getCity(), me.getGeo().getCountry()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        app.getEventBus().unregister(this);
    }

    public void onEvent(UserProfileChangedEvent event) {
        // Rebinds from the user manager rather than from the event itself.
        bindProfile(app.getUserManager().getCurrentUser());
    }

    private OnClickListener clickListener = new LeftMenuHeaderClickListener(this);
}
