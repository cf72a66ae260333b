/*
 * Names the kinds of purchasable packages and features. Gson maps each constant that has
 * @SerializedName to that JSON string, and each constant without one to the constant's own name.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum PackageType {

    @Expose
    @SerializedName("exclusive_membership")
    EXCLUSIVE_MEMBERSHIPS,

    @Expose
    @SerializedName("standart_membership")
    STANDARD_MEMBERSHIPS,

    @Expose
    @SerializedName("offer_package")
    FUNNEL_OFFER,

    @Expose
    @SerializedName("feature_vip_in_search")
    FEATURE_VIP_IN_SEARCH,

    @Expose
    FEATURE_VIP_CONNECT,

    @Expose
    FEATURE_INCOGNITO,

    @Expose
    FEATURE_LIKEBOOK_PRIORITY,

    @Expose
    FEATURE_PACKAGE_PROMO,

    @Expose
    @SerializedName("feature_free_to_communicate")
    FEATURE_FREE_TO_COMMUNICATE,

    @Expose
    @SerializedName("offer_timer")
    TIMER_OFFER,

    @Expose
    @SerializedName("promo_code")
    PROMO_CODE,

    @Expose
    @SerializedName("discount")
    DISCOUNT,

    STANDARD_MEMBERSHIPS_NEW
}
