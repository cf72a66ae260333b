package com.galbeto.multisite;

public final class AnimIds {
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_in_right_bn = R.anim.slide_in_right_bn;
    public static final int slide_out_left_bn = R.anim.slide_out_left_bn;
    public static final int slide_out_right = R.anim.slide_out_right;
}
