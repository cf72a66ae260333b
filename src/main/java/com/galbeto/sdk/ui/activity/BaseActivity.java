/*
 * Ties each activity to the app. The navigator holds the activity from every resume until it is
 * destroyed. Every result of an activity the app started goes to the Facebook photo controller. A
 * successful result for request code 1 also becomes a photo upload sent through the config
 * manager.
 */
package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.AppLogger;
import com.galbeto.sdk.util.PhotoUtils;

import java.io.IOException;

import tn.multisite.api.actions.UploadPhotoMsAction;

/**
 * Base of the app's activities: the one in front is the navigator's current activity.
 */
public class BaseActivity extends AppCompatActivity {

    public DatingApplication getDatingApplication() {
        return (DatingApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached after super on every resume, so an activity that comes back to the front
        // becomes the navigator's current one again.
        getDatingApplication().getMainNavigator().attachActivity(this);
    }

    /**
     * Results of a Facebook login started from the activity go to the Facebook photo controller;
     * a photo taken or picked for the profile (PhotoUtils, request code 1) is uploaded, as the
     * primary one when the user has none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code or outcome.
        getDatingApplication().getFacebookPhotoController().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // When the result carries no data URI, the one from PhotoUtils.consumePendingUri() is
            // used instead.
            Uri uri = data != null && data.getData() != null ? data.getData() : PhotoUtils.consumePendingUri();
            try {
                Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                boolean isMain = !getDatingApplication().getUserManager().getCurrentUser().hasPhotos();
                getDatingApplication().getConfigManager().request(new UploadPhotoMsAction(photo, isMain));
            } catch (IOException e) {
                // A photo that cannot be read is logged and reported with a long toast, and
                // nothing is uploaded.
                AppLogger.logException(e);
                Toast.makeText(this, R.string.self_profile_photo_upload_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy(), so the navigator lets go of the activity before it is
        // torn down.
        getDatingApplication().getMainNavigator().detachActivity(this);
        super.onDestroy();
    }
}
