/*
 * Collects integer identifiers for dimension-named resources. Most are assigned where declared,
 * which makes them compile-time constants that the compiler copies into calling code; the rest are
 * blank finals given their values in the static block, so callers fetch them at runtime once the
 * class has been initialised.
 */
package com.galbeto.sdk;

/**
 * Final, so no subclass can add identifiers or shadow these.
 */
public final class DimensionIds {
    public static final int design_snackbar_text_max_lines = 2131296264;
    /**
     * Blank finals: Java requires each to be assigned exactly once in the static block, or the
     * class fails to compile. Because they are not constant expressions, they cannot serve as
     * switch case labels or annotation values.
     */
    public static final int Communications_Stickers_Grid_Columns;
    public static final int DrawerLayout_Fling_Velocity;
    public static final int Favorites_Grid_Column_Count;
    public static final int ShadowButton_Animation_Duration;
    public static final int Loginregistration_Password_MinLength;
    public static final int Loginregistration_Password_MaxLength;
    public static final int Notification_LED_OffMS;
    public static final int Notification_LED_OnMS;

    /**
     * The same rule applies as for the group above; declaring a field here without a matching
     * assignment below is a compile error.
     */
    public static final int abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur;
    public static final int auth_change_login_fields_duration;
    public static final int user_limit_age;

    /**
     * Constant expressions: usable in switch labels, but changing a value means recompiling every
     * class that reads it, because the value is inlined there.
     */
    public static final int BannerLookingFor_Text_Lines = 2131296256;
    public static final int ChatList_Location_Lines = 2131296266;
    public static final int Communication_ImageItem_Space_Weight = 2131296259;
    public static final int ContactUs_Input_Lines_Min = 2131296267;
    public static final int CounterShake_Duration = 2131296268;
    public static final int CounterShake_Repeats = 2131296269;
    public static final int GridLeftMenu_Item_Lines = 2131296271;
    public static final int LON_View_Fade_In_Duration = 2131296272;
    public static final int LON_View_Fade_Out_Duration = 2131296273;
    public static final int LikeDislike_Button_Lines = 2131296257;
    public static final int LikeDislike_Land_Weight_ButtonsSection = 2131296274;
    public static final int LikeDislike_Land_Weight_Photo = 2131296275;
    public static final int PhotoGrid_Items_Count = 2131296281;
    public static final int Progress_Loading_ActionBar_Duration = 2131296282;
    public static final int Remind_Login_Period = 2131296283;
    public static final int Remind_Registration_Period = 2131296284;
    public static final int SearchItemAnimationDuration = 2131296290;
    public static final int SearchItemAnimationInitialRotationX = 2131296291;
    public static final int SearchItemAnimationInitialTranslationY = 2131296292;
    public static final int SearchParams_Online_Weight_Inside = 2131296293;
    public static final int SearchParams_Online_Weight_Side = 2131296294;
    public static final int SearchV2_ColumnCount = 2131296265;
    public static final int Search_Caption_Section_Weight = 2131296285;
    public static final int Search_Country_Section_Weight = 2131296286;
    public static final int Search_Criterias_CheckBox_Text_Lines = 2131296287;
    public static final int Search_Grid_Column_Count = 2131296262;
    public static final int Search_Grid_Info_Lines_Count = 2131296289;
    public static final int SendPhoto_Menu_SideSpace_Weight = 2131296263;
    public static final int Swipe_Dismiss_Animation_Time = 2131296296;
    public static final int UserProfile_Photos_Grid_ColumnCount = 2131296297;
    public static final int app_bar_elevation_anim_duration = 2131296300;
    public static final int bottom_sheet_slide_duration = 2131296302;
    public static final int cancel_button_image_alpha = 2131296303;
    public static final int change_activity_animation_duration = 2131296304;
    public static final int google_play_services_version = 2131296314;
    public static final int status_bar_notification_info_maxnum = 2131296315;

    static {
        Communications_Stickers_Grid_Columns = 2131296260;
        DrawerLayout_Fling_Velocity = 2131296258;
        Favorites_Grid_Column_Count = 2131296270;
        ShadowButton_Animation_Duration = 2131296295;
        Loginregistration_Password_MinLength = 2131296278;
        Loginregistration_Password_MaxLength = 2131296277;
        Notification_LED_OffMS = 2131296279;
        Notification_LED_OnMS = 2131296280;
    
        // Assignments may appear in any order; each field just has to receive exactly one value.
        abc_config_activityDefaultDur = 2131296298;
        abc_config_activityShortDur = 2131296299;
        auth_change_login_fields_duration = 2131296301;
        user_limit_age = 2131296316;
    }
}
