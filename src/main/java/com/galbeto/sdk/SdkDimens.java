package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkDimens {
    public static final int AgeSeekBar_Degree_Line_Height = R.dimen.AgeSeekBar_Degree_Line_Height;
    public static final int AgeSeekBar_Degree_Line_Height_Text = R.dimen.AgeSeekBar_Degree_Line_Height_Text;
    public static final int AgeSeekBar_Degree_Line_Top_Offset = R.dimen.AgeSeekBar_Degree_Line_Top_Offset;
    public static final int AgeSeekBar_Degree_Line_Width = R.dimen.AgeSeekBar_Degree_Line_Width;
    public static final int AgeSeekBar_Degree_Line_Width_Text = R.dimen.AgeSeekBar_Degree_Line_Width_Text;
    public static final int AgeSeekBar_Degree_Text_Size = R.dimen.AgeSeekBar_Degree_Text_Size;
    public static final int AgeSeekBar_Degree_Text_Top_Offset = R.dimen.AgeSeekBar_Degree_Text_Top_Offset;
    public static final int AgeSeekBar_Line_Height = R.dimen.AgeSeekBar_Line_Height;
    public static final int Communications_UserPhoto_ChatList_Size = R.dimen.Communications_UserPhoto_ChatList_Size;
    public static final int LoginInputSwitcher_Animation_Move_Offset = R.dimen.LoginInputSwitcher_Animation_Move_Offset;
    public static final int SendPhoto_MessageRoot_Padding_Side = R.dimen.SendPhoto_MessageRoot_Padding_Side;
    public static final int ViewPager_Divider_Width = R.dimen.ViewPager_Divider_Width;
    public static final int Widget_LoginSwitcher_MinWidth = R.dimen.Widget_LoginSwitcher_MinWidth;
}
