/*
 * Shows a list of memberships passed in the fragment arguments, lets the user pick one and hands
 * the choice to the host activity. onAttach takes the listeners and application from the activity,
 * onCreate reads the membership list and package type, and onViewCreated calls bindViews, which
 * subclasses replace to build their own screens. For a timer offer, bindViews also starts a
 * TrialCountDownTimer that writes into the trial views held here; onPause cancels it. The static
 * helpers turn a membership's price, days and display period into the strings the screens show.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;

import com.galbeto.multisite.R;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PackageType;

public class BasePaymentFragment extends Fragment implements View.OnClickListener {

	public static BasePaymentFragment newInstance(Bundle args) {
		BasePaymentFragment fragment = new BasePaymentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Read from the "members" argument in onCreate; both the adapter and the trial loop in
	 * bindViews iterate it.
	 */
	protected ArrayList<Membership> memberships;
	
	protected ArrayList<Membership> allMemberships;
	protected PackageType packageType;
	protected ListView membershipList;
	protected Button buyButton;
	
	protected MembershipSelectListener listener;
    protected PaymentFailListener noMembershipHandler;
    protected DatingApplicationMS app;

    /**
     * Typed as ArrayAdapter so onClick can call getItem on the checked position; bindViews fills
     * it with a StandardMembershipAdapter.
     */
    private ArrayAdapter<Membership> membershipAdapter;
    private TrialCountDownTimer trialTimer;
    /**
     * Package-private so TrialCountDownTimer, in the same package, can write the countdown into
     * these views on each tick.
     */
    TextView trialHoursView;
    TextView trialMinutesView;
    TextView trialDaysView;
    TextView trialDaysTextView;
    TextView trialHoursTextView;
    TextView trialMinutesTextView;
    View trialContainer;


    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
			listener = (MembershipSelectListener)activity;
			noMembershipHandler = (PaymentFailListener)activity;
            app = (DatingApplicationMS) activity.getApplication();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		memberships = getArguments().getParcelableArrayList("members");
		packageType = (PackageType) getArguments().get("type");

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		return inflater.inflate(LayoutIds.fragment_inapp_payment_process_standard_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		bindViews(view);
	}
	
	/**
	 * Subclasses replace this whole method, so the list, the adapter and the trial timer set up
	 * here exist only on the standard screen.
	 */
	protected void bindViews(View view) {
		getActivity().setTitle(R.string.inapp_payment_process_title);
		
		membershipList = (ListView) view.findViewById(R.id.inapp_payment_process_membership_container);
		buyButton = (Button) view.findViewById(R.id.inapp_payment_process_buy);
		buyButton.setOnClickListener(this);
		

		// createAdapter must return a StandardMembershipAdapter or a subclass of it, or this cast
		// fails.
		membershipAdapter = (StandardMembershipAdapter) createAdapter(view.getContext());
		membershipList.setAdapter(membershipAdapter);
		membershipList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Pre-checks the first row, so onClick has a position to read even if the user never taps
		// a row.
		membershipList.setItemChecked(0, true);

        // Init trial stuff
        trialContainer = view.findViewById(R.id.inapp_trial_container);
        trialDaysView = (TextView)view.findViewById(R.id.trial_days);
        trialHoursView = (TextView)view.findViewById(R.id.trial_hours);
        trialMinutesView = (TextView)view.findViewById(R.id.trial_minutes);
        trialDaysTextView = (TextView)view.findViewById(R.id.trial_days_text);
        trialHoursTextView = (TextView)view.findViewById(R.id.trial_hours_text);
        trialMinutesTextView = (TextView)view.findViewById(R.id.trial_minutes_text);
        // The trial block runs only when the layout has a trial container and the offer is a timer
        // offer.
        if (trialContainer != null && packageType == PackageType.TIMER_OFFER) {
            long registrationTime = app.getProfileManager().getRegistrationTime();
            long now = System.currentTimeMillis() + 1;
            // Default trial length, used when no membership carries a price without sale.
            long millisUntilFinished = TimeUnit.DAYS.toMillis(30);
            TextView trialTitleView = (TextView) view.findViewById(R.id.inapp_payment_process_trial_title);
            // Each membership with a non-empty price without sale overwrites both the title and
            // the trial length, so the last such membership wins.
            for (Membership membership : memberships) {
                if (!TextUtils.isEmpty(membership.getPriceWithOutSale())) {
                    trialTitleView.setText(String.format(getString(R.string.inapp_payment_trial_text),
                            Html.fromHtml(membership.getCurrencyLiteral()) + membership.getPrice(),
                            getString(R.string.app_name)));
                    millisUntilFinished = TimeUnit.DAYS.toMillis(Long.parseLong(membership.getDays()));
                }
            }
            // Example: a user registered 10 days ago sees a 30-day offer. Elapsed time is 10 days,
            // under 30, so the container is shown and the timer runs for the remaining 20 days,
            // ticking every 5 seconds. If elapsed time has reached the length, nothing here
            // changes the container's visibility.
            if (now - registrationTime < millisUntilFinished) {
                trialContainer.setVisibility(View.VISIBLE);
                trialTimer = new TrialCountDownTimer(this, millisUntilFinished - (now - registrationTime), 5000);
                trialTimer.start();
            }
        }
	}

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks, so the timer no longer writes into this fragment's views after the
        // pause.
        if (trialTimer != null) {
            trialTimer.cancel();
        }
    }

    protected BaseAdapter createAdapter(Context context) {
		return new StandardMembershipAdapter(this, context, memberships);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		if (!hidden) {
			getActivity().setTitle(R.string.inapp_payment_process_title);
		}
	}

	@Override
	public void onClick(View v) {
        // An empty adapter sends the tap to the fail handler instead of the select listener, so
        // getItem is never called on an empty list.
        int checkedItemPosition = membershipList.getCheckedItemPosition();
        if (membershipAdapter.isEmpty()) {
            noMembershipHandler.onFinish();
        } else {
            Membership membership = membershipAdapter.getItem(checkedItemPosition);
            listener.onMembershipSelected(membership);
        }
	}


    protected int getSectionLayoutId() {
		return LayoutIds.section_inapp_membership;
	}
	
	/**
	 * Example: price "90", period "month" and 90 days give a period count of 3 and the result
	 * "30.00". The comma replacement keeps a dot in locales that write decimals with a comma. For
	 * "term", the membership's own price is returned and the price argument is ignored. Any other
	 * period yields the empty string.
	 */
	protected static String computePerPeriodPrice(Membership membership, String price) {
		String actualPrice = "";
		
		if (membership.getPriceDisplayPeriod().equals("day") || membership.getPriceDisplayPeriod().equals("month") || membership.getPriceDisplayPeriod().equals("year")) {
			actualPrice = String.format("%4.2f", Double.valueOf(price) / Integer.valueOf(getPeriodCount(membership))).replace(",", ".");
		}
		else if (membership.getPriceDisplayPeriod().equals("term")) {
			actualPrice = membership.getPrice();
		}
		
		return actualPrice;
	}
	protected static String getAccrualPeriodText(Membership membership) {
		return membership.getTranslate().getAccrualPeriod();
	}
	/**
	 * Counts whole periods by integer division. A month uses 30 days and a year 360, so 90 days as
	 * month gives "3" and 400 days as year gives "1". Day and term return the day count unchanged;
	 * any other period returns the empty string.
	 */
	protected static String getPeriodCount(Membership membership) {
		String periodCount = "";
		
		if (membership.getPriceDisplayPeriod().equals("day") || membership.getPriceDisplayPeriod().equals("term")) {
			periodCount = membership.getDays();
		}
		else if (membership.getPriceDisplayPeriod().equals("month")) {
			periodCount = String.valueOf(Integer.valueOf(membership.getDays()) / 30);
		}
		else if (membership.getPriceDisplayPeriod().equals("year")) {
			periodCount = String.valueOf(Integer.valueOf(membership.getDays()) / 360);
		}
		
		return periodCount;
	}
	/**
	 * Cuts at the first dot, so "30.00" gives "30". With no dot, or with a dot at index 0, the
	 * whole string is returned.
	 */
	protected static String getPriceIntegerPart(Membership membership) {
		String price = computePerPeriodPrice(membership, membership.getPrice());
		int dot = price.indexOf(".");
		return dot > 0 ? price.substring(0, dot) : price;
	}
	/**
	 * The result keeps the dot, so "30.00" gives ".00". A price without a dot gives "".
	 */
	protected static String getPriceDecimalPart(Membership membership) {
		String price = computePerPeriodPrice(membership, membership.getPrice());
		return price.indexOf(".") >= 0 ? price.substring(price.indexOf("."), price.length()) : "";
	}
	
	/**
	 * MANAGED and UNMANAGED share the package label; a type that matches no case returns 0.
	 */
	protected static int getPackageTypeLabelRes(Membership membership) {
		int packageTypeId = 0;
		
		Membership.PackageType type = membership.getType();
		switch (type) {
			case MANAGED :
			case UNMANAGED : packageTypeId = R.string.inapp_payment_process_membership_type_package; break;
			case SUBSCRIPTION : packageTypeId = R.string.inapp_payment_process_membership_type_subscription; break;
		}
		
		return packageTypeId;
	}

}
