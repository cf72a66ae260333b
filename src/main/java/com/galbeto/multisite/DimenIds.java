package com.galbeto.multisite;

public final class DimenIds {
    public static final int Fb_Ad_AdChoices_Margin = R.dimen.Fb_Ad_AdChoices_Margin;
}
