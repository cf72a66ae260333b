package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;

import tn.network.core.models.data.MatchesUser;
import tn.network.core.models.data.profile.Profile;

/**
 * A row of the matches list: the user's photo, "login, age", and a mark while the match is
 * unread.
 */
public class MatchesListItem extends FrameLayout {

    private final ImageView photoView;
    private final TextView nameView;
    private final TextView unreadView;

    public MatchesListItem(Context context) {
        super(context);
        inflate(context, LayoutIds.list_item_matches, this);
        photoView = (ImageView) findViewById(R.id.matches_item_photo);
        nameView = (TextView) findViewById(R.id.matches_item_name);
        unreadView = (TextView) findViewById(R.id.matches_item_unread);
    }

    public void bind(MatchesUser user) {
        Profile profile = user.getProfile();
        unreadView.setVisibility(user.isUnread() ? VISIBLE : GONE);
        if (profile == null) {
            nameView.setText(null);
            photoView.setImageDrawable(null);
            return;
        }
        nameView.setText(String.format("%s, %d", profile.getLogin(), profile.getAge()));
        String url = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
        DatingApplication app = (DatingApplication) getContext().getApplicationContext();
        app.getImageLoader().loadPhoto(photoView, url, profile.getGender());
    }
}
