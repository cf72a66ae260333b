/*
 * Extends the core Profile with membership flags, a matching percent, a payment phone and type,
 * lists of splits, badges and features, and incognito settings, all set through setters. For the
 * Parcelable form, writeToParcel and the Parcel constructor each handle the Profile part through
 * super first, then the fields added here in one shared order. isUserFreeCommunicate derives its
 * answer from the features list and does not read the isCommunicateForFree flag.
 */
package tn.multisite.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.data.badges.Badge;
import tn.network.core.models.data.profile.Profile;

public class ProfileMs extends Profile {

    /**
     * Rebuilds a ProfileMs through the protected Parcel constructor, which first lets Profile read
     * its own part.
     */
    public static final Creator<ProfileMs> CREATOR = new Creator<ProfileMs>() {
        @Override
        public ProfileMs createFromParcel(Parcel source) {
            return new ProfileMs(source);
        }

        @Override
        public ProfileMs[] newArray(int size) {
            return new ProfileMs[size];
        }
    };

    private boolean isCommunicateForFree;
    private boolean isVip;
    private boolean isLikebookPriority;
    private boolean isIncognito;
    private int matchingPercent;
    private String paymentHotlinePhone;
    private PaymentType paymentType;
    private List<String> splitsMs;
    private List<Badge> badges;
    private List<Feature> features;
    private IncognitoModeSettings incognitoMode;

    @Override
    public boolean isCommunicateForFree() {
        return isCommunicateForFree;
    }

    public void setCommunicateForFree(boolean communicateForFree) {
        isCommunicateForFree = communicateForFree;
    }

    @Override
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isLikebookPriority() {
        return isLikebookPriority;
    }

    public void setLikebookPriority(boolean likebookPriority) {
        isLikebookPriority = likebookPriority;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }


    /**
     * True if Profile already reports photos, or if there is a primary photo and a photo count
     * above zero. A primary photo with a count of 0 gives false unless super says true.
     */
    @Override
    public boolean hasPhotos() {
        return super.hasPhotos() || (getPrimaryPhoto() != null && getPhotoCount() > 0);
    }


    public int getMatchingPercent() {
        return matchingPercent;
    }

    public void setMatchingPercent(int matchingPercent) {
        this.matchingPercent = matchingPercent;
    }

    public List<String> getSplitsMs() {
        return splitsMs;
    }

    public void setSplitsMs(List<String> splitsMs) {
        this.splitsMs = splitsMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After super, writes the hotline phone, matching percent, splits, badges, features and
     * incognito settings in that order, which the Parcel constructor must read in the same
     * sequence. writeSerializable needs IncognitoModeSettings to be Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentHotlinePhone);
        dest.writeInt(this.matchingPercent);
        dest.writeList(this.splitsMs);
        dest.writeList(this.badges);
        dest.writeList(this.features);
        dest.writeSerializable(incognitoMode);
    }


    public ProfileMs() {
    }

    protected ProfileMs(Parcel in) {
        super(in);
        this.paymentHotlinePhone = in.readString();
        this.matchingPercent = in.readInt();

        // Parcel.readList adds into an existing list, so each list is created empty before
        // reading; a list written as null comes back empty, not null.
        if (splitsMs == null)
            splitsMs = new ArrayList<>();
        in.readList(this.splitsMs, List.class.getClassLoader());

        if (badges == null)
            badges = new ArrayList<>();
        in.readList(this.badges, Badge.class.getClassLoader());

        if (features == null)
            features = new ArrayList<>();
        in.readList(this.features, Feature.class.getClassLoader());

        // Null when incognitoMode was null at write time.
        incognitoMode = (IncognitoModeSettings) in.readSerializable();
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }

    public List<Badge> getBadges() {
        return badges;
    }


    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setIncognitoMode(IncognitoModeSettings incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

    public IncognitoModeSettings getIncognitoMode() {
        return incognitoMode;
    }

    /**
     * Checks the features list, not the isCommunicateForFree flag: a null list gives false, and so
     * does a list without FREE_TO_COMMUNICATE.
     */
    public boolean isUserFreeCommunicate() {
        return features != null && features.contains(Feature.FREE_TO_COMMUNICATE);
    }

    public void setPaymentHotlinePhone(String paymentHotlinePhone) {
        this.paymentHotlinePhone = paymentHotlinePhone;
    }

    public String getPaymentHotlinePhone() {
        return paymentHotlinePhone;
    }


    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }
    
}
