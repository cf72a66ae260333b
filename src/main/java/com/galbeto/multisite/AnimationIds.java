/*
 * Holds three animation names as int constants, each a distinct compile-time value.
 */
package com.galbeto.multisite;

public final class AnimationIds {
    public static final int auth_exit = 2131034112;
    public static final int change_image_transform = 2131034113;
    public static final int main_enter = 2131034114;
}
