package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkIds {
    public static final int always_show_photos_checkbox = R.id.always_show_photos_checkbox;
    public static final int banner_background = R.id.banner_background;
    public static final int banner_message = R.id.banner_message;
    public static final int banner_text = R.id.banner_text;
    public static final int chat_marker = R.id.chat_marker;
    public static final int chat_message_author = R.id.chat_message_author;
    public static final int chat_message_body_text_view = R.id.chat_message_body_text_view;
    public static final int chat_message_photo_image_view = R.id.chat_message_photo_image_view;
    public static final int chat_message_root = R.id.chat_message_root;
    public static final int chat_message_time = R.id.chat_message_time;
    public static final int close = R.id.close;
    public static final int close_banner_button = R.id.close_banner_button;
    public static final int confirm_dialog_screenname = R.id.confirm_dialog_screenname;
    public static final int content_pain = R.id.content_pain;
    public static final int dialog_negative_button = R.id.dialog_negative_button;
    public static final int dialog_positive_button = R.id.dialog_positive_button;
    public static final int disclaimer_button = R.id.disclaimer_button;
    public static final int disclaimer_prompt = R.id.disclaimer_prompt;
    public static final int emailHolder = R.id.emailHolder;
    public static final int icon = R.id.icon;
    public static final int input_email = R.id.input_email;
    public static final int input_phone = R.id.input_phone;
    public static final int login_variants = R.id.login_variants;
    public static final int notification_view = R.id.notification_view;
    public static final int payment_progress_bar = R.id.payment_progress_bar;
    public static final int payment_web_view = R.id.payment_web_view;
    public static final int phoneHolder = R.id.phoneHolder;
    public static final int photo_section_triangle = R.id.photo_section_triangle;
    public static final int photos_list = R.id.photos_list;
    public static final int photos_list_progress = R.id.photos_list_progress;
    public static final int screenname = R.id.screenname;
    public static final int sent_photo = R.id.sent_photo;
    public static final int separator = R.id.separator;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int sticker = R.id.sticker;
    public static final int tap_to_open_button = R.id.tap_to_open_button;
    public static final int text = R.id.text;
    public static final int text_bottom = R.id.text_bottom;
    public static final int up_to_view_button = R.id.up_to_view_button;
    public static final int upgrade_button = R.id.upgrade_button;
    public static final int user_avatar = R.id.user_avatar;
    public static final int user_notification_photo = R.id.user_notification_photo;
    public static final int user_photo = R.id.user_photo;
}
