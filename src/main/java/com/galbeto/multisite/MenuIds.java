/*
 * Holds eleven menu ids as int constants, listed alphabetically with consecutive values from
 * 2131820544 for menu_active_chat to 2131820554 for menu_settings.
 */
package com.galbeto.multisite;

public final class MenuIds {
    public static final int menu_active_chat = 2131820544;
    public static final int menu_chat = 2131820545;
    public static final int menu_favorites_action = 2131820546;
    public static final int menu_fb_photo_upload = 2131820547;
    public static final int menu_photo_action = 2131820548;
    public static final int menu_private_chat = 2131820549;
    public static final int menu_private_chat_marker = 2131820550;
    public static final int menu_profile = 2131820551;
    public static final int menu_quiz = 2131820552;
    public static final int menu_search = 2131820553;
    public static final int menu_settings = 2131820554;
}
