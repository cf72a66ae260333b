/*
 * Groups the membership, feature, credit-card and discount lists of one package offer with its
 * PackageType. The constructor and setters fill only the membership and feature lists. The
 * credit-card and discount lists get values only from Gson under their JSON keys and are otherwise
 * null.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Packages {
    @Expose
    @SerializedName("memberships_list")
    private List<Membership> membershipList;

    @Expose
    @SerializedName("features_list")
    private List<Membership> featureList;

    @Expose
    @SerializedName("creditcard_list")
    private List<Membership> creditcardMembershipList;

    @Expose
    @SerializedName("memberships_discount_list")
    private List<Membership> membershipDiscountList;

    /**
     * Defaults to STANDARD_MEMBERSHIPS when the constructor runs. Gson can still leave this null,
     * either from an explicit JSON null or by building the object without running this
     * initializer, so getType guards against it.
     */
    @Expose
    private PackageType type = PackageType.STANDARD_MEMBERSHIPS;


    public Packages(List<Membership> membershipList, List<Membership> featureList) {
        this.membershipList = membershipList;
        this.featureList = featureList;
    }

    public List<Membership> getMembershipList() {
        return membershipList;
    }

    public void setMembershipList(List<Membership> membershipList) {
        this.membershipList = membershipList;
    }

    public List<Membership> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<Membership> featureList) {
        this.featureList = featureList;
    }

    /**
     * Never returns null: a null field, for example after setType(null), yields
     * STANDARD_MEMBERSHIPS.
     */
    public PackageType getType() {
        return type != null ? type : PackageType.STANDARD_MEMBERSHIPS;
    }

    public void setType(PackageType type) {
        this.type = type;
    }

    public List<Membership> getMembershipDiscountList() {
        return membershipDiscountList;
    }

    public List<Membership> getCreditcardMembershipList() {
        return creditcardMembershipList;
    }
}
