/*
 * Shows a dialog without a title that offers two payment methods and reports the user's choice to
 * a PaymentMethodListener. onCreateView inflates the layout, and onActivityCreated finds and wires
 * the two option views once getView() is available. Each option's click handler calls the
 * listener, if set, and then dismisses the dialog. The listener field is package-visible so those
 * handler classes can read it; only setListener assigns it, and nothing here saves it in the
 * instance state.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

public class PaymentMethodDialog extends DialogFragment {

    private DatingApplicationMS app;

    private TextView creditCardView, googlePlayView;

    PaymentMethodListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoTitle);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        app = (DatingApplicationMS) getActivity().getApplication();

        bindViews();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.dialog_choose_payment_method, container, false);
    }

    private void bindViews(){
        creditCardView = (TextView) getView().findViewById(R.id.method_credit_card);
        googlePlayView = (TextView) getView().findViewById(R.id.method_google_play);

        creditCardView.setOnClickListener(creditCardClickListener);
        googlePlayView.setOnClickListener(googlePlayClickListener);
    }

    /**
     * Field initializers run when the fragment is constructed, so both handlers already exist when
     * bindViews attaches them.
     */
    private View.OnClickListener creditCardClickListener = new CreditCardClickListener(this);

    private View.OnClickListener googlePlayClickListener = new GooglePlayClickListener(this);

    public void setListener(PaymentMethodListener listener) {
        this.listener = listener;
    }
}
