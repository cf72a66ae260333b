/*
 * Holds integer identifiers for flag-style resources, from screen-size qualifiers to feature
 * switches and layout options. Every field is a blank final assigned in the single static block,
 * so none is a compile-time constant: callers read the value at runtime, and the class is
 * initialised on first access.
 */
package com.galbeto.sdk;

/**
 * Adding a flag takes two steps, a declaration here and one assignment in the static block;
 * leaving out the assignment or repeating it stops compilation.
 */
public final class FeatureFlagIds {

    /**
     * Because they are not constants, these fields cannot appear as switch case labels or
     * annotation values.
     */
    public static final int isLarge;
    public static final int isTablet;
    public static final int isXLarge;
    public static final int install_applications_from_imb_enabled;
    public static final int is_amazon_build;
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar;
    public static final int ga_autoActivityTracking;
    public static final int ga_reportUncaughtExceptions;
    public static final int flirt_cast_button_enabled;
    public static final int google_wallet_is_enabled;
    public static final int window_action_bar_overlay;

    public static final int abc_config_actionMenuItemAllCaps;
    public static final int abc_config_closeDialogWhenTouchOutside;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent;
    public static final int show_womens_dialog_enabled;
    public static final int badgeADEnabled;
    public static final int capture_avatar_after_registration_enabled;

    public static final int photo_chat_enabled;
    public static final int stickers_enabled;
    public static final int message_marker_enabled;
    public static final int show_go_to_features_dialog_enabled;
    public static final int show_quiz_enabled;

    /**
     * Fields are grouped by screen or feature area, and each group has a matching run of
     * assignments in the static block below.
     */
    public static final int Communications_ActiveChat_Message_Avatar_Square;
    public static final int Communications_ActiveChat_Message_HasSeparateTriangle;
    public static final int Communications_ActiveChat_Message_TriangleOnAvatar;
    public static final int SearchParams_Checkbox_Text_Checked_Bold;
    public static final int Search_Grid_Item_Photo_AttrsVisible;

    public static final int LoadingView_WithText;
    public static final int Activities_Item_Name_OnlineStatus;

    public static final int Communications_PrivateChatList_Avatar_AttrsVisible;
    public static final int Communications_PrivateChatList_NewIndicatorVisible;
    public static final int Login_ForgotPassword_Underlined;
    public static final int Matches_ShowOnlineStatus;
    public static final int LikeOrNot_ShowBackground;
    public static final int UserInfo_List_SkipItemsOnInit;
    public static final int UserInfo_List_SkipEmptyItems;

    public static final int ReportedUserInfo_Avatar_OnlineStatus_Visible;
    public static final int Search_List_ItemAnimation;
    public static final int Search_Grid_SidePaddingEnabled;

    static {
        // Values are fixed here rather than at declaration, so changing one requires recompiling
        // only this class, unlike the inlined constants in DimensionIds.
        isLarge = 2131492864;
        isTablet = 2131492865;
        isXLarge = 2131492869;
        install_applications_from_imb_enabled = 2131492905;
        is_amazon_build = 2131492906;
        abc_action_bar_embed_tabs = 2131492866;
        abc_allow_stacked_button_bar = 2131492867;
        ga_autoActivityTracking = 2131492902;
        ga_reportUncaughtExceptions = 2131492903;
        flirt_cast_button_enabled = 2131492901;
        google_wallet_is_enabled = 2131492904;
        window_action_bar_overlay = 2131492868;

        abc_config_actionMenuItemAllCaps = 2131492892;
        abc_config_closeDialogWhenTouchOutside = 2131492893;
        abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492894;
        show_womens_dialog_enabled = 2131492920;
        badgeADEnabled = 2131492895;
        capture_avatar_after_registration_enabled = 2131492897;

        photo_chat_enabled = 2131492915;
        stickers_enabled = 2131492921;
        message_marker_enabled = 2131492911;
        show_go_to_features_dialog_enabled = 2131492918;
        show_quiz_enabled = 2131492919;

        // A field read before this block finished would still hold the default zero, but nothing
        // in this class reads its own fields, so that cannot happen here.
        Communications_ActiveChat_Message_Avatar_Square = 2131492871;
        Communications_ActiveChat_Message_HasSeparateTriangle = 2131492872;
        Communications_ActiveChat_Message_TriangleOnAvatar = 2131492873;
        SearchParams_Checkbox_Text_Checked_Bold = 2131492888;
        Search_Grid_Item_Photo_AttrsVisible = 2131492885;

        LoadingView_WithText = 2131492879;
        Activities_Item_Name_OnlineStatus = 2131492870;

        Communications_PrivateChatList_Avatar_AttrsVisible = 2131492874;
        Communications_PrivateChatList_NewIndicatorVisible = 2131492875;
        Login_ForgotPassword_Underlined = 2131492880;
        Matches_ShowOnlineStatus = 2131492881;
        LikeOrNot_ShowBackground = 2131492877;
        UserInfo_List_SkipItemsOnInit = 2131492890;
        UserInfo_List_SkipEmptyItems = 2131492889;

        ReportedUserInfo_Avatar_OnlineStatus_Visible = 2131492884;
        Search_List_ItemAnimation = 2131492887;
        // The block ends here; a field declared above but not assigned by this point leaves the
        // class uncompilable.
        Search_Grid_SidePaddingEnabled = 2131492886;
    }
}
