package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkColors {
    public static final int AgeSeekBar_Text = R.color.AgeSeekBar_Text;
    public static final int Communication_Message_Time = R.color.Communication_Message_Time;
    public static final int Communication_Message_Time_Blocked = R.color.Communication_Message_Time_Blocked;
    public static final int Communication_SendPhoto_DisclaimerIcon_Default_Bg = R.color.Communication_SendPhoto_DisclaimerIcon_Default_Bg;
    public static final int Login_Input_TextColor_Active = R.color.Login_Input_TextColor_Active;
    public static final int Login_Input_TextColor_NotActive = R.color.Login_Input_TextColor_NotActive;
    public static final int Search_Seekbar_Active = R.color.Search_Seekbar_Active;
    public static final int Search_Seekbar_Degree_Active = R.color.Search_Seekbar_Degree_Active;
    public static final int Search_Seekbar_Degree_NotActive = R.color.Search_Seekbar_Degree_NotActive;
    public static final int Search_Seekbar_NotActive = R.color.Search_Seekbar_NotActive;
    public static final int auth_errorColor = R.color.auth_errorColor;
    public static final int auth_textColorPrimary = R.color.auth_textColorPrimary;
    public static final int bg_banner_buy_features_female_selector = R.color.bg_banner_buy_features_female_selector;
    public static final int bg_banner_buy_features_male_selector = R.color.bg_banner_buy_features_male_selector;
    public static final int bg_banner_payment_page_female_selector = R.color.bg_banner_payment_page_female_selector;
    public static final int bg_banner_payment_page_male_selector = R.color.bg_banner_payment_page_male_selector;
    public static final int snackbar_text_color = R.color.snackbar_text_color;
}
