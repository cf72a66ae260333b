package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkAnimations {
    public static final int slide_in_top = R.anim.slide_in_top;
    public static final int slide_out_left = R.anim.slide_out_left;
}
