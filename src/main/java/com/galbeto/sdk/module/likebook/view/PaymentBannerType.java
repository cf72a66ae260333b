/*
 * Banner variants, each tied to a label string resource and holding five man and five woman
 * background drawables, from which one is picked at random.
 */
package com.galbeto.sdk.module.likebook.view;


import com.galbeto.multisite.R;
import java.util.Random;

public enum PaymentBannerType {
    MEMBERSHIP(R.string.banner_payment_like_or_not_membership),
    FEATURES(R.string.banner_payment_like_or_not_features_new);

    private int[] manBackgrounds = {
            R.drawable.bg_banner_man_1_small,
            R.drawable.bg_banner_man_2_small,
            R.drawable.bg_banner_man_3_small,
            R.drawable.bg_banner_man_4_small,
            R.drawable.bg_banner_man_5_small};

    private int[] womanBackgrounds = {
            R.drawable.bg_banner_woman_1_small,
            R.drawable.bg_banner_woman_2_small,
            R.drawable.bg_banner_woman_3_small,
            R.drawable.bg_banner_woman_4_small,
            R.drawable.bg_banner_woman_5_small};

    private Random random = new Random();

    int labelRes;

    PaymentBannerType(int labelRes) {
        this.labelRes = labelRes;
    }

    public int pickManBackground() {
        // nextInt(5) yields 0 to 4, matching the five entries, so adding a drawable to either
        // array needs this bound changed too.
        return manBackgrounds[random.nextInt(5)];
    }

    public int[] getManBackgrounds() {
        // Returns the constant's own array, so writes by a caller change later picks for every
        // user of this constant.
        return manBackgrounds;
    }

    public int pickWomanBackground() {
        return womanBackgrounds[random.nextInt(5)];
    }

    public int[] getWomanBackgrounds() {
        return womanBackgrounds;
    }
}
