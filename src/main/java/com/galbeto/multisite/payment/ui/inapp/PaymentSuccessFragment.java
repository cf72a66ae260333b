/*
 * Shows the payment success screen for one package and reports the purchase on the application's
 * event bus. newInstance stores the package id in the arguments, onAttach takes the activity as a
 * PaymentSuccessListener, and onViewCreated wires up the finish button. The PurchaseInfo event is
 * posted from onDetach, so it goes out whenever the fragment is detached.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.PurchaseInfo;
import com.galbeto.multisite.ui.activity.PaymentActivity;
import com.galbeto.sdk.util.AppLogger;

public class PaymentSuccessFragment extends Fragment {

    /**
     * The package id stored under "PACKAGE_ID" is read back in notifyPaymentSucceeded; no other
     * argument is used.
     */
    public static PaymentSuccessFragment newInstance(String packageId) {
        PaymentSuccessFragment fragment = new PaymentSuccessFragment();
        Bundle args = new Bundle();
        args.putString("PACKAGE_ID", packageId);
        fragment.setArguments(args);
        return fragment;
    }

    protected PaymentSuccessListener listener;
    private View finishButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PaymentSuccessListener, or this cast throws.
        listener = (PaymentSuccessListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_inapp_payment_success_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.inapp_payment_success_title);
        finishButton = view.findViewById(R.id.inapp_success_finish);
        finishButton.setOnClickListener(new SuccessFinishClickListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            getActivity().setTitle(R.string.inapp_payment_success_title);
        }
    }

    @Override
    public void onDetach() {
        // Runs on every detach, whatever the reason, so the event bus receives one success event
        // per detach.
        notifyPaymentSucceeded();
        super.onDetach();
    }

    private void notifyPaymentSucceeded() {
        AppLogger.log(PaymentActivity.TAG, "InApp payment succeeded");
        // PurchaseInfo carries this package id and true for success.
        String packageId = getArguments().getString("PACKAGE_ID");
        ((DatingApplicationMS) getActivity().getApplication()).getEventBus().post(new PurchaseInfo(packageId, true));
    }
}
