package com.galbeto.multisite.payment.model;

import com.galbeto.multisite.R;


/**
 * Pairs each benefit with a drawable icon and a string resource for the payment benefits pager.
 * Each benefit appears twice: the _NEW constant keeps the same text resource but points to a
 * different icon, so two screen designs share the wording.
 */
public enum FeatureBenefit {
    FREE_COMMUNICATION(R.drawable.ic_feature_free_communication, R.string.benefit_chat),
    FREE_COMMUNICATION_NEW(R.drawable.ic_chat_nolimit_icon, R.string.benefit_chat),
    UNLIMITED_PHOTO(R.drawable.ic_feature_unlimited_photo_views, R.string.benefit_photo),
    UNLIMITED_PHOTO_NEW(R.drawable.ic_view_photos_icon, R.string.benefit_photo),
    WHO_LIKED_ME(R.drawable.ic_feature_who_liked_me, R.string.benefit_who_liked),
    WHO_LIKED_ME_NEW(R.drawable.ic_liked_you_icon, R.string.benefit_who_liked),
    INCOGNITO(R.drawable.ic_feature_incognito_mode, R.string.benefit_incognito),
    INCOGNITO_NEW(R.drawable.ic_feature_incognito, R.string.benefit_incognito),
    SAFE_MODE(R.drawable.ic_feature_safe_mode, R.string.benefit_save_mode),
    SAFE_MODE_NEW(R.drawable.ic_safe_mode_icon, R.string.benefit_save_mode);

    /**
     * Public and mutable; BenefitsPagerAdapter reads both fields directly when binding a page.
     */
    public int iconRes;
    public int textRes;

    FeatureBenefit(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
