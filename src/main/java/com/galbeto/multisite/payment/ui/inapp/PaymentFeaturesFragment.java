/*
 * Fragment that lays out plans in a vertical RecyclerView with spacing between rows, plus a
 * Continue button. bindViews sets the activity title, finds the views and adds the decoration. It
 * then builds the adapter from the inherited memberships list, using the arguments to decide which
 * entry starts out selected.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.DimensionUtils;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.PackageType;

/**
 * Shows the plan list as a vertical list and hands the Continue tap to PaymentButtonClickListener.
 * Arguments must be set through newFeaturesInstance, because setupAdapter reads them without a null
 * check.
 */
public class PaymentFeaturesFragment extends BasePaymentFragment {

    protected RecyclerView featuresList;

    protected Button continueButton;
    /**
     * Argument key for an explicit starting index. When present, it overrides any zone or type
     * argument.
     */
    final String selectedIndexKey = "selected_index";

    FeatureMembershipAdapter adapter;

    /**
     * Android recreates fragments through this empty constructor, so any data must travel in the
     * arguments Bundle rather than in constructor parameters.
     */
    public PaymentFeaturesFragment(){

    }

    public static PaymentFeaturesFragment newFeaturesInstance(Bundle args){
        PaymentFeaturesFragment fragment = new PaymentFeaturesFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(LayoutIds.fragment_inapp_payment_process_features_fragment,
                container, false);
    }

    @Override
    protected void bindViews(View v) {
        getActivity().setTitle(R.string.inapp_payment_process_title);
        featuresList = (RecyclerView) v.findViewById(R.id.list_features);
        continueButton = (Button) v.findViewById(R.id.btn_continue);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        featuresList.setLayoutManager(layoutManager);

        // A 0 dp horizontal margin and a 10 dp vertical margin, converted to pixels for this
        // screen's density.
        int horizontalMargin = DimensionUtils.dpToPx(0.0F, v.getContext());
        int verticalMargin = DimensionUtils.dpToPx(10.0F, v.getContext());
        featuresList.addItemDecoration(new SpacingItemDecoration(this, horizontalMargin, verticalMargin));

        setupAdapter();
        continueButton.setOnClickListener(continueClickListener);
    }

    private void setupAdapter() {
        Bundle args = getArguments();
        // Branch order sets precedence: an explicit index first, then a side-menu zone, then the
        // "type" package argument. For example, a Bundle holding both selected_index 2 and zone
        // SIDE_MENU starts at index 2.
        if(args.containsKey(selectedIndexKey)){
            int index = args.getInt(selectedIndexKey);

            adapter = new FeatureMembershipAdapter(this, memberships, index);
        }else if(args.containsKey(PaymentZone.class.getName())
                && args.getSerializable(PaymentZone.class.getName()) == PaymentZone.SIDE_MENU){
            // Opened from the side menu: show the VIP connect package
            adapter = new FeatureMembershipAdapter(this, memberships, PackageType.FEATURE_VIP_CONNECT);
        }else{
            // getSerializable returns null when the "type" key is absent, so type can be null
            // here.
            PackageType type = (PackageType)args.getSerializable("type");
            adapter = new FeatureMembershipAdapter(this, memberships, type);
        }

        featuresList.setAdapter(adapter);
    }

    /**
     * Field initializers run during construction, so this listener already exists when bindViews
     * attaches it, even though it is declared last.
     */
    private View.OnClickListener continueClickListener = new PaymentButtonClickListener(this);
}
