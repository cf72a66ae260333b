package com.galbeto.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.helpers.ActionBarHelper;
import com.galbeto.sdk.ui.helpers.ContentAnimationHelper;

/**
 * Knows the activity in front and moves between screens from anywhere in the app.
 */
public class MainNavigator {
    protected final Context context;
    private final ActionBarHelper actionBarHelper = new ActionBarHelper();
    private final ContentAnimationHelper animationHelper = new ContentAnimationHelper();
    private BaseActivity currentActivity;

    public MainNavigator(Context context) {
        this.context = context.getApplicationContext();
    }

    public void attachActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    public void detachActivity(BaseActivity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * The activity in front, or null when none of the app's activities is.
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The toolbar of the screen in front.
     */
    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    /**
     * Brings a screen's content in.
     */
    public ContentAnimationHelper getAnimationHelper() {
        return animationHelper;
    }

    /**
     * Goes back one screen: the last fragment shown, else the activity closes.
     */
    public void navigateBack() {
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            currentActivity.finish();
        }
    }

    public void reloadActivity(Activity activity) {
        activity.recreate();
    }

    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives the input the focus and the soft keyboard.
     */
    public void setActiveInput(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
