/*
 * Keeps per-device flags and timestamps about the signed-in user's site state in a private
 * SharedPreferences file. The paid state is not stored here but read from the user manager's
 * current user. Each setter writes with apply, so the write reaches disk in the background while
 * the getters see it at once. Some flags have a setter but no getter in this class.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.multisite.DatingApplicationMS;

import java.util.HashSet;

import tn.multisite.api.data.ProfileMs;
import tn.network.core.models.data.profile.Profile;

/**
 * The signed-in user's state on this site: paid or not, and the flags the screens keep between
 * starts.
 */
public class MultisiteManager {
    private static final String PREFERENCES = "multisite_manager";
    private static final String KEY_UNLOCK_BANNER_PENDING = "unlock_banner_pending";
    private static final String KEY_UPLOAD_PROMPT_SHOWN_TIME = "upload_prompt_shown_time";
    private static final String KEY_SCREEN_NAME_REQUIRED = "screen_name_required";
    private static final String KEY_PAYMENT_DONE = "payment_done";
    private static final String KEY_ORDER_CREATED = "order_created";
    private static final String KEY_PURCHASE_COMPLETED = "purchase_completed";
    private static final String KEY_REGISTRATION_TIME = "registration_time";
    private static final String KEY_UNLOCKED_PROFILES = "unlocked_profiles";

    private final DatingApplicationMS app;
    private final SharedPreferences preferences;

    public MultisiteManager(DatingApplicationMS app) {
        this.app = app;
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isPaid() {
        ProfileMs user = app.getUserManager().getCurrentUser();
        // False while the user manager has no current user.
        return user != null && user.isPaid();
    }

    /**
     * The query part that names the user to the payment page.
     */
    public String getPaymentUrlParam() {
        // For example, a current user id of 42 gives "user_id=42"; the id is not URL-encoded, and
        // a null id gives "user_id=null".
        return "user_id=" + app.getUserManager().getCurrentUserId();
    }

    public boolean isUnlockBannerPending() {
        return preferences.getBoolean(KEY_UNLOCK_BANNER_PENDING, false);
    }

    public void setUnlockBannerPending(boolean pending) {
        preferences.edit().putBoolean(KEY_UNLOCK_BANNER_PENDING, pending).apply();
    }

    public void saveUploadPromptShownTime() {
        // Wall-clock milliseconds, so changing the device clock shifts how long ago this seems.
        preferences.edit().putLong(KEY_UPLOAD_PROMPT_SHOWN_TIME, System.currentTimeMillis()).apply();
    }

    public long getUploadPromptShownTime() {
        // 0 when the prompt was never shown, which reads as a time long past.
        return preferences.getLong(KEY_UPLOAD_PROMPT_SHOWN_TIME, 0);
    }

    public void setScreenNameRequired(boolean required) {
        preferences.edit().putBoolean(KEY_SCREEN_NAME_REQUIRED, required).apply();
    }

    public void setPaymentDone(boolean done) {
        preferences.edit().putBoolean(KEY_PAYMENT_DONE, done).apply();
    }

    public void setOrderCreated(boolean created) {
        preferences.edit().putBoolean(KEY_ORDER_CREATED, created).apply();
    }

    public void setPurchaseCompleted(boolean completed) {
        preferences.edit().putBoolean(KEY_PURCHASE_COMPLETED, completed).apply();
    }

    public void saveRegistrationTime() {
        preferences.edit().putLong(KEY_REGISTRATION_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * When the user registered on this device; 0 when that was not here.
     */
    public long getRegistrationTime() {
        return preferences.getLong(KEY_REGISTRATION_TIME, 0);
    }

    /**
     * Whether the user's photos were unlocked for this viewer without paying.
     */
    public boolean isProfileUnlocked(Profile profile) {
        // Looks the profile id up in the stored string set; with nothing stored, the empty default
        // set gives false. This class only reads the set.
        return preferences.getStringSet(KEY_UNLOCKED_PROFILES, new HashSet<String>()).contains(profile.getId());
    }
}
