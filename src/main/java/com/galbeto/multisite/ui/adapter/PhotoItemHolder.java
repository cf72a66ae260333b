/*
 * Groups a photo layout and a caption view with the WhoLikedMeAdapter that owns them; both views
 * are filled in from outside.
 */
package com.galbeto.multisite.ui.adapter;

import android.widget.TextView;

import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

public class PhotoItemHolder {
    final WhoLikedMeAdapter owner;

    public UserBasePhotoLayout photoLayout;
    TextView caption;

    public PhotoItemHolder(WhoLikedMeAdapter owner){
        this.owner = owner;
    }
}
