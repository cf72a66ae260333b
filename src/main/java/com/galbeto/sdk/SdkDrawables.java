package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkDrawables {
    public static final int bg_chat_message = R.drawable.bg_chat_message;
    public static final int bg_chat_message_for_blocked_user = R.drawable.bg_chat_message_for_blocked_user;
    public static final int bg_chat_up_to_send_photo_banner = R.drawable.bg_chat_up_to_send_photo_banner;
    public static final int delete_emoji = R.drawable.delete_emoji;
    public static final int ic_chat_photo_cover_triangle = R.drawable.ic_chat_photo_cover_triangle;
    public static final int ic_chat_photo_cover_triangle_blocked = R.drawable.ic_chat_photo_cover_triangle_blocked;
    public static final int ic_chat_photo_cover_triangle_for_current_user = R.drawable.ic_chat_photo_cover_triangle_for_current_user;
    public static final int ic_chat_photo_cover_triangle_self = R.drawable.ic_chat_photo_cover_triangle_self;
    public static final int ic_message_marker_autoreply = R.drawable.ic_message_marker_autoreply;
    public static final int ic_message_marker_flirtcast = R.drawable.ic_message_marker_flirtcast;
    public static final int ic_message_marker_icebreaker = R.drawable.ic_message_marker_icebreaker;
    public static final int ic_message_marker_other = R.drawable.ic_message_marker_other;
    public static final int ic_message_marker_promo = R.drawable.ic_message_marker_promo;
    public static final int ic_message_marker_regular = R.drawable.ic_message_marker_regular;
    public static final int ic_message_read = R.drawable.ic_message_read;
    public static final int ic_message_sent = R.drawable.ic_message_sent;
    public static final int ic_notification_chat_stub = R.drawable.ic_notification_chat_stub;
    public static final int ic_notification_matches_female_stub = R.drawable.ic_notification_matches_female_stub;
    public static final int ic_notification_matches_male_stub = R.drawable.ic_notification_matches_male_stub;
    public static final int ic_notification_visitor_stub = R.drawable.ic_notification_visitor_stub;
    public static final int ic_notification_wink_stub = R.drawable.ic_notification_wink_stub;
    public static final int ic_sent_photo_broken = R.drawable.ic_sent_photo_broken;
    public static final int ic_sent_photo_broken_self = R.drawable.ic_sent_photo_broken_self;
    public static final int ic_slider_circle_big = R.drawable.ic_slider_circle_big;
}
