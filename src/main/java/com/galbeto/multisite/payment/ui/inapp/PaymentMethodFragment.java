/*
 * Plan screen variant that offers two payment options, shown as a credit radio and a Google radio.
 * It swaps in its own section layout and feature list, maps payment zones to its own feature
 * benefits, and keeps the radios in step with the current payment type. Picking a credit-card-only
 * plan disables the GW option and, if GW was current, switches to WAP. Other plans re-enable GW
 * without changing the current type.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.FeatureBenefit;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.PaymentType;

public class PaymentMethodFragment extends PaymentPlansFragment {

    private RadioButton creditRadio;
    private RadioButton googleRadio;

    public static PaymentMethodFragment newInstance(Bundle args) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(LayoutIds.fragment_membeship_new, container, false);
    }

    @Override
    protected void bindViews(View v){
        // The radios are looked up before super.bindViews, so any call into onPaymentTypeChanged
        // made during the base binding finds them set.
        creditRadio = (RadioButton)v.findViewById(R.id.rb_credit_payment);
        googleRadio = (RadioButton)v.findViewById(R.id.rb_google_payment);

        super.bindViews(v);
    }

    @Override
    protected void onItemSelected(int position) {
        // position indexes memberships directly, so it must be a valid index into that list.
        if (memberships.get(position).isCreditCardOnly()){
            disablePaymentOption(PaymentType.GW);
        }else{
            enablePaymentOption(PaymentType.GW);
        }
    }

    @Override
    protected int getSectionLayoutId() {
        return LayoutIds.section_membership_new;
    }

    @Override
    protected FeatureBenefit[] getFeatureTypes(){
        return new FeatureBenefit[]{
            FeatureBenefit.FREE_COMMUNICATION_NEW,
            FeatureBenefit.UNLIMITED_PHOTO_NEW,
            FeatureBenefit.WHO_LIKED_ME_NEW,
            FeatureBenefit.SAFE_MODE_NEW
        };
    }

    @Override
    protected void onPaymentTypeChanged(PaymentType newPaymentType){
        // The type is stored before the radios change, so getCurrentPaymentType already returns
        // the new value.
        setCurrentPaymentType(newPaymentType);

        // Only WAP selects the credit option; any other type, including GW, selects the Google
        // option.
        if(newPaymentType == PaymentType.WAP){
            selectOption(creditLabel, creditRadio, creditContainer);
            deselectOption(googleLabel, googleRadio, googleContainer);
        }else{
            selectOption(googleLabel, googleRadio, googleContainer);
            deselectOption(creditLabel, creditRadio, creditContainer);
        }
    }

    @Override
    protected FeatureBenefit mapZoneToFeature(PaymentZone zone){
        // Zones not listed below fall back to FREE_COMMUNICATION_NEW. For example, WHO_LIKED_ME
        // maps to WHO_LIKED_ME_NEW, while SIDE_MENU gets the default.
        FeatureBenefit feature = FeatureBenefit.FREE_COMMUNICATION_NEW;

        switch (zone){
            case SAFE_MODE_SEARCH:
            case SAFE_MODE: feature = FeatureBenefit.SAFE_MODE_NEW;
                break;
            case WHO_LIKED_ME: feature = FeatureBenefit.WHO_LIKED_ME_NEW;
                break;
            case VIEW_BIG_PHOTO:
            case LIKE_OR_NOT:
            case LIKE_OR_NOT_BANNER:
            case VIEW_SENT_PHOTOS:
            case USER_PROFILE_MORE_PHOTO:
            case SEND_PHOTOS: feature = FeatureBenefit.UNLIMITED_PHOTO_NEW;
                break;
            case INCOGNITO_SETTINGS: feature = FeatureBenefit.INCOGNITO_NEW;
        }

        return feature;
    }

    /**
     * This only re-enables the container; unlike disablePaymentOption, it never changes the
     * current type.
     */
    private void enablePaymentOption(PaymentType paymentType){
        switch (paymentType){
            case GW: googleContainer.setEnabled(true);
                break;
            case WAP: creditContainer.setEnabled(true);
                break;
        }
    }

    private void disablePaymentOption(PaymentType paymentType){
        switch (paymentType){
            case GW: googleContainer.setEnabled(false);

            // Disabling the option currently in use moves the selection to the other option
            // through onPaymentTypeChanged, which also updates the radios.
            if(getCurrentPaymentType() == PaymentType.GW){
                onPaymentTypeChanged(PaymentType.WAP);
            }

            break;
            case WAP: creditContainer.setEnabled(false);
                if(getCurrentPaymentType() == PaymentType.WAP){
                    onPaymentTypeChanged(PaymentType.GW);
                }

                break;
        }
    }

    /**
     * The check state and a bold label mark the choice; the option view itself is not touched.
     */
    private void selectOption(TextView label, RadioButton radio, View option){
        radio.setChecked(true);
        label.setTypeface(null, Typeface.BOLD);
    }

    private void deselectOption(TextView label, RadioButton radio, View option){
        radio.setChecked(false);
        label.setTypeface(null, Typeface.NORMAL);
    }
}
