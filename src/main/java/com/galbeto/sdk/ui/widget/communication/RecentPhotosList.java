/*
 * RecyclerView that lays out its items in one horizontal, non-reversed row, with the layout
 * manager set in the constructor.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.galbeto.sdk.DatingApplication;

public class RecentPhotosList extends RecyclerView {

    private DatingApplication application;

    /**
     * MediaStore image columns for the file path and the date the photo was taken.
     */
    private static final String[] MEDIA_PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    public RecentPhotosList(Context context, AttributeSet attrs) {
        super(context, attrs);
        application = (DatingApplication) context.getApplicationContext();
        initLayoutManager();
    }

    private void initLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
