package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkStrings {
    public static final int app_name = R.string.app_name;
    public static final int banner_are_you_ready_for_more = R.string.banner_are_you_ready_for_more;
    public static final int banner_communicate = R.string.banner_communicate;
    public static final int dialog_please_wait = R.string.dialog_please_wait;
    public static final int dialog_please_wait_title = R.string.dialog_please_wait_title;
    public static final int error_media_capture_storage = R.string.error_media_capture_storage;
    public static final int error_occurred_try_again = R.string.error_occurred_try_again;
    public static final int failed_load_from_instagram = R.string.failed_load_from_instagram;
    public static final int ga_trackingId = R.string.ga_trackingId;
    public static final int instagramClientId = R.string.instagramClientId;
    public static final int instagramSecret = R.string.instagramSecret;
    public static final int login_mail_hint = R.string.login_mail_hint;
    public static final int login_phone_hint = R.string.login_phone_hint;
    public static final int login_reminder_message = R.string.login_reminder_message;
    public static final int registration_reminder_message = R.string.registration_reminder_message;
    public static final int self_profile_photo_take_new = R.string.self_profile_photo_take_new;
    public static final int self_profile_photo_upload_failed = R.string.self_profile_photo_upload_failed;
    public static final int send_photo_upgrade_banner_features = R.string.send_photo_upgrade_banner_features;
    public static final int send_photo_upgrade_banner_membership = R.string.send_photo_upgrade_banner_membership;
    public static final int settings_profile_screenname_success = R.string.settings_profile_screenname_success;
    public static final int wrong_screenname_length = R.string.wrong_screenname_length;
}
