/*
 * Chooses which payment screen fragment to show for a package type, and carries a StartPaymentInfo
 * that can be passed through a Parcel between Android components. createFragment switches on the
 * package type. Membership, feature, exclusive and funnel-offer types each map to their own
 * fragment factory method. The newer standard membership type asks the application's fragment
 * mediator instead. A parcel round trip stores only paymentInfo, which the Parcel constructor
 * reads back when the companion creator calls it.
 */
package com.galbeto.multisite.payment.factory;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.payment.ui.inapp.ExclusivePaymentFragment;
import com.galbeto.multisite.payment.ui.inapp.FunnelOfferPaymentFragment;
import com.galbeto.multisite.payment.ui.inapp.BasePaymentFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentFeaturesFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentSuccessFragment;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.sdk.model.payment.StartPaymentInfo;

import tn.multisite.api.data.PackageType;

public class InAppFragmentFactory implements Parcelable {
    /**
     * Android reads this field to rebuild instances; the separate creator class calls the Parcel
     * constructor below.
     */
    public static final Creator<InAppFragmentFactory> CREATOR = new InAppFragmentFactoryCreator();
    protected StartPaymentInfo paymentInfo;

    public InAppFragmentFactory(StartPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * Must read values in the same order writeToParcel writes them, which is currently just
     * paymentInfo.
     */
    public InAppFragmentFactory(Parcel source) {
        this.paymentInfo = (StartPaymentInfo) source.readParcelable(StartPaymentInfo.class.getClassLoader());
    }

    public Fragment createFragment(Context context, PackageType packageType, Bundle args) {
        Fragment f;
        switch (packageType) {
            case STANDARD_MEMBERSHIPS:
                f = BasePaymentFragment.newInstance(args);
                break;
            case FEATURE_VIP_IN_SEARCH:
            case FEATURE_FREE_TO_COMMUNICATE:
            case FEATURE_VIP_CONNECT:
            case FEATURE_INCOGNITO:
            case FEATURE_LIKEBOOK_PRIORITY:
            case FEATURE_PACKAGE_PROMO:
                f = PaymentFeaturesFragment.newFeaturesInstance(args);
                break;
            case EXCLUSIVE_MEMBERSHIPS:
                f = ExclusivePaymentFragment.newExclusiveInstance(args);
                break;
            case FUNNEL_OFFER:
                f = FunnelOfferPaymentFragment.newFunnelOfferInstance(args);
                break;
            // The new design is used only when both the "new_payment_enabled" config key and the
            // resource flag are true; if either is false, the mediator's older payment fragment is
            // built. Both casts require the application context to be a DatingApplicationMS.
            case STANDARD_MEMBERSHIPS_NEW:
                FragmentMediator fragmentMediator = ((DatingApplicationMS) context.getApplicationContext()).getFragmentMediator();
                if (((DatingApplicationMS) context.getApplicationContext()).getConfigManager().isEnabled("new_payment_enabled")
                        && context.getResources().getBoolean(FeatureFlagIds.Payment_New_Design_Enabled)) {
                    f = fragmentMediator.createNewPaymentFragment(args);
                } else {
                    f = fragmentMediator.createPaymentFragment(args);
                }
                break;
            // Any package type not listed here gets the same standard membership fragment as
            // STANDARD_MEMBERSHIPS.
            default:
                f = BasePaymentFragment.newInstance(args);
                break;
        }
        return f;
    }

    /**
     * Ignores paymentInfo and always builds the success screen from the given key alone.
     */
    public Fragment createFragmentFromKey(String key) {
        return PaymentSuccessFragment.newInstance(key);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.paymentInfo, i);
    }

    public StartPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }
}
