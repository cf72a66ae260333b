package com.galbeto.multisite.payment.model;

import com.galbeto.multisite.DrawableIds;
import com.galbeto.multisite.MultisiteStringIds;

/**
 * Every benefit comes in an older and a _NEW icon variant. The two variants share the same text
 * resource.
 */
public enum FeatureBenefit {
    FREE_COMMUNICATION(DrawableIds.ic_feature_free_communication, MultisiteStringIds.benefit_chat),
    FREE_COMMUNICATION_NEW(DrawableIds.ic_chat_nolimit_icon, MultisiteStringIds.benefit_chat),
    UNLIMITED_PHOTO(DrawableIds.ic_feature_unlimited_photo_views, MultisiteStringIds.benefit_photo),
    UNLIMITED_PHOTO_NEW(DrawableIds.ic_view_photos_icon, MultisiteStringIds.benefit_photo),
    WHO_LIKED_ME(DrawableIds.ic_feature_who_liked_me, MultisiteStringIds.benefit_who_liked),
    WHO_LIKED_ME_NEW(DrawableIds.ic_liked_you_icon, MultisiteStringIds.benefit_who_liked),
    INCOGNITO(DrawableIds.ic_feature_incognito_mode, MultisiteStringIds.benefit_incognito),
    INCOGNITO_NEW(DrawableIds.ic_feature_incognito, MultisiteStringIds.benefit_incognito),
    SAFE_MODE(DrawableIds.ic_feature_safe_mode, MultisiteStringIds.benefit_save_mode),
    SAFE_MODE_NEW(DrawableIds.ic_safe_mode_icon, MultisiteStringIds.benefit_save_mode);

    public int iconRes;
    public int textRes;

    FeatureBenefit(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
