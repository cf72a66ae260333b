/*
 * Declares 58 int constants, no two equal, in the range 2131492864 to 2131492922, named after
 * display options and features such as quiz, stickers, banners and payment methods. As static
 * final primitives with constant initializers they are compile-time constants that Java copies
 * into each class reading them, so a changed value reaches only code compiled again with it.
 */
package com.galbeto.multisite;

public final class FeatureFlagIds {
    /**
     * Entries are sorted by name, not by value; from Activities_Item_Name_OnlineStatus through
     * UserProfile_LookingForBanner_Enabled the values rise by one from 2131492870 to 2131492891.
     */
    public static final int Activities_Item_Name_OnlineStatus = 2131492870;
    public static final int Communications_ActiveChat_Message_Avatar_Square = 2131492871;
    public static final int Communications_ActiveChat_Message_HasSeparateTriangle = 2131492872;
    public static final int Communications_ActiveChat_Message_TriangleOnAvatar = 2131492873;
    public static final int Communications_PrivateChatList_Avatar_AttrsVisible = 2131492874;
    public static final int Communications_PrivateChatList_NewIndicatorVisible = 2131492875;
    public static final int Facebook_Popup_Enabled = 2131492876;
    public static final int LikeOrNot_ShowBackground = 2131492877;
    public static final int LikeOrNot_ShowPhotoUploadMotivation = 2131492878;
    public static final int LoadingView_WithText = 2131492879;
    public static final int Login_ForgotPassword_Underlined = 2131492880;
    public static final int Matches_ShowOnlineStatus = 2131492881;
    public static final int Payment_New_Design_Enabled = 2131492882;
    public static final int Quiz_Enabled = 2131492883;
    public static final int ReportedUserInfo_Avatar_OnlineStatus_Visible = 2131492884;
    public static final int Search_Grid_Item_Photo_AttrsVisible = 2131492885;
    public static final int Search_Grid_SidePaddingEnabled = 2131492886;
    public static final int Search_List_ItemAnimation = 2131492887;
    public static final int SearchParams_Checkbox_Text_Checked_Bold = 2131492888;
    public static final int UserInfo_List_SkipEmptyItems = 2131492889;
    public static final int UserInfo_List_SkipItemsOnInit = 2131492890;
    public static final int UserProfile_LookingForBanner_Enabled = 2131492891;
    /**
     * abc_action_bar_embed_tabs, abc_allow_stacked_button_bar, isLarge, isTablet, isXLarge and
     * window_action_bar_overlay hold the six lowest values, 2131492864 to 2131492869, although
     * they are listed among later names.
     */
    public static final int abc_action_bar_embed_tabs = 2131492866;
    public static final int abc_allow_stacked_button_bar = 2131492867;
    /**
     * The rising sequence resumes here at 2131492892 and follows the names through
     * swipe_to_delete_private_chat_enabled at 2131492922, apart from the six low-valued entries.
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131492892;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131492893;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492894;
    public static final int badgeADEnabled = 2131492895;
    public static final int badges_enabled = 2131492896;
    public static final int capture_avatar_after_registration_enabled = 2131492897;
    public static final int fb_audience_enabled = 2131492898;
    public static final int fb_menu_enabled = 2131492899;
    public static final int feature_banner_enabled = 2131492900;
    public static final int flirt_cast_button_enabled = 2131492901;
    public static final int ga_autoActivityTracking = 2131492902;
    public static final int ga_reportUncaughtExceptions = 2131492903;
    public static final int google_wallet_is_enabled = 2131492904;
    public static final int install_applications_from_imb_enabled = 2131492905;
    /**
     * isLarge is 2131492864 and isTablet 2131492865, but isXLarge is 2131492869, so the three size
     * names do not form a contiguous block.
     */
    public static final int isLarge = 2131492864;
    public static final int isTablet = 2131492865;
    public static final int isXLarge = 2131492869;
    public static final int is_amazon_build = 2131492906;
    public static final int is_bot_user_enabled = 2131492907;
    public static final int is_new_payment_screen = 2131492908;
    public static final int like_or_not_hide_menu_labels = 2131492909;
    public static final int message_marker_enabled = 2131492911;
    /**
     * The three payment_method_ entries are separate ids, 2131492912 to 2131492914, and nothing in
     * this class ties them together.
     */
    public static final int payment_method_choose = 2131492912;
    public static final int payment_method_in_app = 2131492913;
    public static final int payment_method_web = 2131492914;
    public static final int photo_chat_enabled = 2131492915;
    public static final int promo_code_payment_enabled = 2131492916;
    public static final int quiz_banners_enabled = 2131492917;
    public static final int show_go_to_features_dialog_enabled = 2131492918;
    public static final int show_quiz_enabled = 2131492919;
    public static final int show_womens_dialog_enabled = 2131492920;
    public static final int stickers_enabled = 2131492921;
    public static final int swipe_to_delete_private_chat_enabled = 2131492922;
    public static final int window_action_bar_overlay = 2131492868;
}
