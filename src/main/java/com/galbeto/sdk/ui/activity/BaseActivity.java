package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.galbeto.sdk.DatingApplication;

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
        getDatingApplication().getMainNavigator().attachActivity(this);
    }

    /**
     * Results of a Facebook login started from the activity go to the Facebook photo controller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDatingApplication().getFacebookPhotoController().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        getDatingApplication().getMainNavigator().detachActivity(this);
        super.onDestroy();
    }
}
