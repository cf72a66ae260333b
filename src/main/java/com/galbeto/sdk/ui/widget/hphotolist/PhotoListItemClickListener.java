/*
 * Default item click handler for HorizontalPhotoList. It ignores which photo was clicked and opens
 * the photo screen for the list's bound profile through the application's main navigator, reading
 * the list's package-private fields.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class PhotoListItemClickListener implements AdapterView.OnItemClickListener {

    final HorizontalPhotoList photoList;

    PhotoListItemClickListener(HorizontalPhotoList photoList) {
        this.photoList = photoList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        photoList.application.getMainNavigator().showProfilePhotos(photoList.profile);
    }
}
