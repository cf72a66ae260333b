package com.galbeto.multisite;

public final class DimenRes2 {
    public static final int BnProfile_Tablet_Padding_Side = R.dimen.BnProfile_Tablet_Padding_Side;
    public static final int Communications_PaymentLayer_Animation_Translation = R.dimen.Communications_PaymentLayer_Animation_Translation;
    public static final int Fb_Ad_AdChoices_Margin_Activity = R.dimen.Fb_Ad_AdChoices_Margin_Activity;
    public static final int Fb_Ad_AdChoices_Margin_Grid = R.dimen.Fb_Ad_AdChoices_Margin_Grid;
    public static final int Fb_Ad_AdChoices_Margin_List = R.dimen.Fb_Ad_AdChoices_Margin_List;
    public static final int LikeOrNot_PagerIndicator_Height = R.dimen.LikeOrNot_PagerIndicator_Height;
    public static final int Quiz_List_Margin = R.dimen.Quiz_List_Margin;
    public static final int Quiz_List_PageIndicator_Size = R.dimen.Quiz_List_PageIndicator_Size;
    public static final int Quiz_List_PageIndicator_Spacing = R.dimen.Quiz_List_PageIndicator_Spacing;
    public static final int Quiz_Widget_List_Spacing = R.dimen.Quiz_Widget_List_Spacing;
    public static final int Quiz_Widget_Size = R.dimen.Quiz_Widget_Size;
    public static final int Quiz_Widget_Text_Main_Height = R.dimen.Quiz_Widget_Text_Main_Height;
    public static final int Quiz_Widget_Text_Main_Size = R.dimen.Quiz_Widget_Text_Main_Size;
    public static final int Quiz_Widget_Text_Secondary_Height = R.dimen.Quiz_Widget_Text_Secondary_Height;
    public static final int Quiz_Widget_Text_Secondary_Size = R.dimen.Quiz_Widget_Text_Secondary_Size;
    public static final int Sender_Section_SmileWindow_Height = R.dimen.Sender_Section_SmileWindow_Height;
}
