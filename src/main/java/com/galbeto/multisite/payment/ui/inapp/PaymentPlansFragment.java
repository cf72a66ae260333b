/*
 * bindViews builds the whole screen: a looping benefits pager, a ListView of plans, two
 * payment-type containers and a buy button. Small listener classes each keep a reference back to
 * this fragment and call its package methods. Subclasses supply the benefits, map a payment zone
 * to one of them, and react when a plan or a payment type is chosen. A java.util.Timer drives the
 * automatic turns through AutoScrollTask. It is cancelled either when enough pages have been
 * selected or when the view is destroyed.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.FeatureBenefit;
import com.galbeto.multisite.payment.ui.adapter.BenefitsPagerAdapter;
import com.galbeto.multisite.ui.activity.PaymentActivityNew;
import com.galbeto.sdk.model.payment.PaymentZone;

import java.util.Timer;

import tn.multisite.api.data.PaymentType;

/**
 * Plans with a pager of benefits above them. The pager turns by itself until the user touches it or
 * every benefit was shown once; then the overlay over it fades away. The payment type chosen here
 * is handed to the host with the selected plan.
 */
public abstract class PaymentPlansFragment extends BasePaymentFragment {
    /**
     * In milliseconds; it is both the delay before the first turn and the gap between turns.
     */
    static final long AUTO_SCROLL_PERIOD = 4000;
    /**
     * In milliseconds; the length of one fake-drag animation.
     */
    static final long SCROLL_DURATION = 600;

    ViewPager viewPager;
    View hideView;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not on the UI thread. Once
     * cancelled it cannot take new tasks, so bindViews creates a fresh one each time.
     */
    Timer autoScrollTimer;
    /**
     * The plan list adapter, seen through its selection interface.
     */
    Selectable selectable;
    /**
     * Starts at 0; onClick reports the membership at this index.
     */
    int selectedPosition;
    TextView creditLabel;
    TextView googleLabel;
    View creditContainer;
    View googleContainer;

    /**
     * Null until setCurrentPaymentType runs; onClick passes it to the host as it is.
     */
    private PaymentType currentPaymentType;
    private int benefitCount;
    /**
     * Counts page selections, not distinct benefits. With 3 benefits, swiping forward, back and
     * forward again reaches 3 and hides the overlay.
     */
    private int shownBenefits;

    /**
     * Must not be empty: its length is the divisor of the modulo in bindViews, and an empty array
     * would throw ArithmeticException there.
     */
    protected abstract FeatureBenefit[] getFeatureTypes();

    /**
     * Consulted only when the arguments carry a zone. The result is looked up in the pager adapter
     * to offset the start page.
     */
    protected abstract FeatureBenefit mapZoneToFeature(PaymentZone zone);

    /**
     * bindViews calls this with selectedPosition, but only when memberships is not empty.
     */
    protected abstract void onItemSelected(int position);

    /**
     * bindViews calls this once, with GW as the starting type.
     */
    protected abstract void onPaymentTypeChanged(PaymentType newPaymentType);

    @Override
    protected void bindViews(View v) {
        getActivity().setTitle(R.string.inapp_payment_process_title);

        FeatureBenefit[] benefits = getFeatureTypes();
        // Kept because the overlay threshold in onPlanPageSelected also depends on it.
        benefitCount = benefits.length;
        BenefitsPagerAdapter benefitsAdapter = new BenefitsPagerAdapter(benefits);
        viewPager = (ViewPager) v.findViewById(R.id.plan_benefits_pager);
        viewPager.setAdapter(benefitsAdapter);
        // The pager is endless: starting in its middle lets the user swipe both ways.
        int start = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % benefitCount;
        // start is a multiple of benefitCount. For 4 benefits, 1073741823 minus its remainder 3
        // gives 1073741820. Without a zone argument the pager opens at that page.
        PaymentZone zone = (PaymentZone) getArguments().getSerializable(PaymentZone.class.getName());
        if (zone != null) {
            // Adds the benefit's index to the multiple. For example, index 2 with 4 benefits gives
            // 1073741822.
            start += benefitsAdapter.indexOfBenefit(mapZoneToFeature(zone));
        }
        // The jump happens before the listener is added, so it is not counted in shownBenefits.
        // false skips the smooth scroll.
        viewPager.setCurrentItem(start, false);
        viewPager.addOnPageChangeListener(new PlanPageChangeListener(this));

        hideView = v.findViewById(R.id.plan_hide_view);
        hideView.setOnTouchListener(new TouchHideListener(this));
        autoScrollTimer = new Timer();
        // The first automatic turn comes after 4000 ms, then one every 4000 ms.
        autoScrollTimer.schedule(new AutoScrollTask(this), AUTO_SCROLL_PERIOD, AUTO_SCROLL_PERIOD);

        // memberships and listener are inherited from BasePaymentFragment.
        MembershipAdapter adapter = new MembershipAdapter(this, getActivity(), memberships);
        selectable = adapter;
        ListView plans = (ListView) v.findViewById(R.id.plan_list);
        plans.setAdapter(adapter);
        plans.setOnItemClickListener(new PlanItemClickListener(this));

        creditLabel = (TextView) v.findViewById(R.id.plan_credit_label);
        googleLabel = (TextView) v.findViewById(R.id.plan_google_label);
        creditContainer = v.findViewById(R.id.plan_credit_container);
        googleContainer = v.findViewById(R.id.plan_google_container);
        creditContainer.setOnClickListener(new WapClickListener(this));
        googleContainer.setOnClickListener(new GatewayClickListener(this));
        v.findViewById(R.id.plan_back).setOnClickListener(new BackButtonClickListener(this));
        v.findViewById(R.id.plan_back_benefit).setOnClickListener(new BackPlanClickListener(this));
        buyButton = (Button) v.findViewById(R.id.inapp_payment_process_buy);
        // Buy clicks come back to this fragment's onClick.
        buyButton.setOnClickListener(this);

        // Runs only after every view field above is assigned, so the subclass hook can use them.
        onPaymentTypeChanged(PaymentType.GW);
        // An empty list has no plan to preselect.
        if (!memberships.isEmpty()) {
            onItemSelected(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // With no plans, the flow ends through noMembershipHandler instead of indexing into an
        // empty list.
        if (memberships.isEmpty()) {
            noMembershipHandler.onFinish();
            return;
        }
        ((PaymentActivityNew) getActivity()).setPaymentType(currentPaymentType);
        listener.onMembershipSelected(memberships.get(selectedPosition));
    }

    @Override
    public void onDestroyView() {
        // Stops further automatic turns once the views are going away.
        autoScrollTimer.cancel();
        super.onDestroyView();
    }

    /** Turns the benefits pager one page, forward or back, as a short drag. */
    void scrollPlans(boolean forward) {
        // Gives up if a fake drag is already running, or if beginFakeDrag refuses, which it does
        // while the user is dragging.
        if (viewPager.isFakeDragging() || !viewPager.beginFakeDrag()) {
            return;
        }
        // Animates across exactly one page width, in pixels.
        ValueAnimator animator = ValueAnimator.ofInt(0, viewPager.getWidth());
        animator.setDuration(SCROLL_DURATION);
        // A drag to the left brings the next page.
        animator.addUpdateListener(new FakeDragListener(this, forward));
        animator.addListener(new FakeDragEndListener(this));
        animator.start();
    }

    void onBackPlanClicked() {
        // The back-benefit button turns one page backwards.
        scrollPlans(false);
    }

    void onPlanPageSelected(int position) {
        // Counts automatic turns, drags and button turns alike.
        shownBenefits++;
        // The visibility check stops a later selection from restarting the fade once the overlay
        // is gone.
        if (shownBenefits >= benefitCount && hideView.getVisibility() == View.VISIBLE) {
            autoScrollTimer.cancel();
            hideView.animate().alpha(0f).setListener(new HideAnimationListener(this));
        }
    }

    void onHideFinished() {
        // GONE rather than just transparent, so the overlay no longer takes space or touches.
        hideView.setVisibility(View.GONE);
    }

    void setCurrentPaymentType(PaymentType paymentType) {
        currentPaymentType = paymentType;
    }

    PaymentType getCurrentPaymentType() {
        return currentPaymentType;
    }
}
