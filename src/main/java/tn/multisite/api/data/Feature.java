/*
 * Names each paid extra. The SerializedName value is the text used in JSON, and the constant name
 * is used only in code. isAvailableToBuy checks a profile's feature list first and then its own
 * flag, and BannerInfo groups four int values for a banner.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * A paid extra a member can buy on top of a membership.
 */
public enum Feature {

    @SerializedName("free_to_communicate")
    FREE_TO_COMMUNICATE,
    @SerializedName("vip_in_search")
    VIP_IN_SEARCH,
    @SerializedName("vip_connect")
    VIP_CONNECT,
    @SerializedName("incognito")
    INCOGNITO,
    @SerializedName("likebook_priority")
    LIKEBOOK_PRIORITY,
    @SerializedName("package_promo")
    PACKAGE_PROMO;

    /**
     * True while the member doesn't have this feature yet.
     */
    public boolean isAvailableToBuy(ProfileMs profile) {
        // An entry in the profile's features list decides first. A null list skips this check, and
        // a null profile throws NullPointerException.
        if (profile.getFeatures() != null && profile.getFeatures().contains(this)) {
            return false;
        }
        // Otherwise the matching profile flag decides. For example, INCOGNITO on a profile where
        // isIncognito() is true gives false.
        switch (this) {
            case FREE_TO_COMMUNICATE:
                return !profile.isCommunicateForFree();
            case VIP_IN_SEARCH:
                return !profile.isVip();
            case INCOGNITO:
                return !profile.isIncognito();
            case LIKEBOOK_PRIORITY:
                return !profile.isLikebookPriority();
            // VIP_CONNECT and PACKAGE_PROMO have no flag, so they stay buyable unless they are
            // listed.
            default:
                return true;
        }
    }

    /**
     * The texts, icon and background of a feature's banner.
     */
    public static class BannerInfo {

        /**
         * Four public final ints set once by the constructor. The class has no behavior.
         */
        public final int contentTextRes;
        public final int buttonTextRes;
        public final int iconRes;
        public final int backgoundRes;

        public BannerInfo(int contentTextRes, int buttonTextRes, int iconRes, int backgoundRes) {
            this.contentTextRes = contentTextRes;
            this.buttonTextRes = buttonTextRes;
            this.iconRes = iconRes;
            this.backgoundRes = backgoundRes;
        }
    }
}
