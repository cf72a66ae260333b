package com.galbeto.multisite;

public final class AnimatorIds {
    public static final int hide_lon_view = R.animator.hide_lon_view;
    public static final int show_lon_view = R.animator.show_lon_view;
}
