/*
 * Tracks the app's activity in front, which activities attach and detach, and routes every screen
 * change through showScreen, which looks the screen's fragment class up in a name-to-class map the
 * app fills with setScreen. The show methods are thin wrappers that pass a screen name and, for
 * user and photo screens, an argument bundle. Intents and system services use the application
 * context, so no activity is held for them.
 */
package com.galbeto.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.helpers.ActionBarHelper;
import com.galbeto.sdk.ui.helpers.ContentAnimationHelper;
import com.galbeto.sdk.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import tn.network.core.models.data.profile.Profile;

/**
 * Knows the activity in front and moves between screens from anywhere in the app.
 */
public class MainNavigator {
    /**
     * Screen names are only keys into the screens map and back stack entry names; a name never
     * registered with setScreen shows nothing.
     */
    public static final String SCREEN_SEARCH = "search";
    public static final String SCREEN_LIKE_OR_NOT = "like_or_not";
    public static final String SCREEN_COMMUNICATIONS = "communications";
    public static final String SCREEN_MATCHES = "matches";
    public static final String SCREEN_ACTIVITIES = "activities";
    public static final String SCREEN_FRIENDS = "friends";
    public static final String SCREEN_SETTINGS = "settings";
    public static final String SCREEN_OWN_PROFILE = "own_profile";
    public static final String SCREEN_OWN_PHOTOS_PAGER = "own_photos_pager";
    public static final String SCREEN_PROFILE = "profile";
    public static final String SCREEN_PROFILE_PHOTOS = "profile_photos";
    public static final String SCREEN_PHOTO_UPLOAD = "photo_upload";
    public static final String SCREEN_CHAT = "chat";
    public static final String SCREEN_CHAT_ROOMS = "chat_rooms";
    /**
     * Argument keys of the screens: the user shown, the photo to start at.
     */
    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_PHOTO_ID = "photo_id";

    /**
     * The application context, taken in the constructor so this long-lived object never keeps an
     * activity alive.
     */
    protected final Context context;
    private final Map<String, Class<? extends Fragment>> screens = new HashMap<>();
    private final ActionBarHelper actionBarHelper = new ActionBarHelper();
    private final ContentAnimationHelper animationHelper = new ContentAnimationHelper();
    /**
     * Null until an activity attaches and again after it detaches; the show and back methods read
     * it at call time.
     */
    private BaseActivity currentActivity;

    public MainNavigator(Context context) {
        this.context = context.getApplicationContext();
    }

    public void attachActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    public void detachActivity(BaseActivity activity) {
        // Only clears when the detaching activity is the one held, so when the next activity
        // attaches before the old one detaches, the old one's detach leaves the new one in place.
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
        // Expects an attached activity. With back stack entries the top one is popped; with none,
        // which is the case on the first screen since showScreen only stacks later ones, the
        // activity finishes.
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
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives the input the focus and the soft keyboard.
     */
    public void setActiveInput(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The app names the fragment class of each screen it has.
     */
    public void setScreen(String screenName, Class<? extends Fragment> screenClass) {
        // A later call with the same name replaces the earlier class.
        screens.put(screenName, screenClass);
    }

    /**
     * Shows the screen in the main activity's content container; back brings the previous one,
     * and back from the first screen closes the activity.
     * A screen the app has no fragment for, or no main activity in front, shows nothing.
     */
    public void showScreen(String screenName, Bundle args) {
        Class<? extends Fragment> screenClass = screens.get(screenName);
        if (screenClass == null || !(currentActivity instanceof MainActivity)) {
            AppLogger.warn("Navigator", "Cannot show screen \"" + screenName + "\"");
            return;
        }
        MainActivity activity = (MainActivity) currentActivity;
        // A new fragment is made on every call, from the class name and with args as its
        // arguments, so nothing of an earlier visit to the screen is reused.
        Fragment fragment = Fragment.instantiate(activity, screenClass.getName(), args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(activity.getContentContainerId(), fragment);
        // Checked before the commit, so it sees the fragment the replace will remove: the first
        // screen into an empty container is not stacked, and later ones are stacked under their
        // screen name.
        if (fragmentManager.findFragmentById(activity.getContentContainerId()) != null) {
            transaction.addToBackStack(screenName);
        }
        // Unlike the dialogs' commitAllowingStateLoss, a plain commit throws if the activity has
        // already saved its state.
        transaction.commit();
    }

    public void showSearch() {
        showScreen(SCREEN_SEARCH, null);
    }

    public void showLikeOrNot() {
        showScreen(SCREEN_LIKE_OR_NOT, null);
    }

    public void showCommunications() {
        showScreen(SCREEN_COMMUNICATIONS, null);
    }

    public void showMatches() {
        showScreen(SCREEN_MATCHES, null);
    }

    public void showActivities() {
        showScreen(SCREEN_ACTIVITIES, null);
    }

    public void showFriends() {
        showScreen(SCREEN_FRIENDS, null);
    }

    public void showSettings() {
        showScreen(SCREEN_SETTINGS, null);
    }

    public void showOwnProfile() {
        showScreen(SCREEN_OWN_PROFILE, null);
    }

    /**
     * The own photos, starting at the photo with that id; null starts at the first.
     */
    public void showOwnPhotosPager(String photoId) {
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO_ID, photoId);
        showScreen(SCREEN_OWN_PHOTOS_PAGER, args);
    }

    public void showPhotoUpload() {
        showScreen(SCREEN_PHOTO_UPLOAD, null);
    }

    public void showProfile(Profile profile) {
        showScreen(SCREEN_PROFILE, userArgs(profile));
    }

    public void showProfilePhotos(Profile profile) {
        showScreen(SCREEN_PROFILE_PHOTOS, userArgs(profile));
    }

    public void showChatRooms() {
        showScreen(SCREEN_CHAT_ROOMS, null);
    }

    /**
     * The conversation with that user.
     */
    public void openChat(Profile profile) {
        showScreen(SCREEN_CHAT, userArgs(profile));
    }

    private Bundle userArgs(Profile profile) {
        Bundle args = new Bundle();
        // Only the profile's id goes into the bundle, under ARG_USER_ID, for the profile, profile
        // photos and chat screens.
        args.putString(ARG_USER_ID, profile.getId());
        return args;
    }
}
