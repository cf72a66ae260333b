/*
 * Declares a controller for account photos that checks requested and base permissions, receives
 * activity results forwarded to it, holds and refreshes a photo list, and binds it to a view.
 */
package com.galbeto.sdk.manager;

import android.content.Intent;
import android.view.View;

import com.galbeto.sdk.model.FacebookPhoto;

import java.util.List;

public abstract class FacebookPhotoController {
    protected abstract List<String> getRequestedPermissions();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean hasPhotos();

    public abstract void setPhotos(List<FacebookPhoto> list);

    public abstract boolean hasBasePermissions();

    public abstract void refresh();

    public abstract void bindView(View view);

    public abstract List<String> getAllPermissions();
}
