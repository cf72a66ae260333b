package com.galbeto.multisite;

public final class ColorResources {
    public static final int Communication_Smiles_BG = R.color.Communication_Smiles_BG;
    public static final int Quiz_Widget_Action_Bg = R.color.Quiz_Widget_Action_Bg;
    public static final int Quiz_Widget_Action_Inactive_Text = R.color.Quiz_Widget_Action_Inactive_Text;
    public static final int Quiz_Widget_Action_NoAnswers_Bg = R.color.Quiz_Widget_Action_NoAnswers_Bg;
    public static final int Quiz_Widget_Grayed_Bg = R.color.Quiz_Widget_Grayed_Bg;
    public static final int Quiz_Widget_Text = R.color.Quiz_Widget_Text;
    public static final int Search_Background_Color = R.color.Search_Background_Color;
    public static final int accentColor = R.color.accentColor;
    public static final int bg_feature_all_color_selector = R.color.bg_feature_all_color_selector;
    public static final int bg_feature_connect_color_selector = R.color.bg_feature_connect_color_selector;
    public static final int bg_feature_incognito_color_selector = R.color.bg_feature_incognito_color_selector;
    public static final int bg_feature_likebook_color_selector = R.color.bg_feature_likebook_color_selector;
    public static final int bg_feature_vip_color_selector = R.color.bg_feature_vip_color_selector;
    public static final int membership_description_text_color_bold = R.color.membership_description_text_color_bold;
    public static final int wheel_age_shadow_end = R.color.wheel_age_shadow_end;
    public static final int wheel_age_shadow_start = R.color.wheel_age_shadow_start;
}
