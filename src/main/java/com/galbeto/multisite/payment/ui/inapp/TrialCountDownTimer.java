/*
 * Counts down the remaining trial time on the base payment screen. On each tick it writes days,
 * hours and minutes into the fragment's trial views, and it hides the trial container when time
 * runs out. BasePaymentFragment creates and starts it in bindViews with a 5-second interval and
 * cancels it in onPause; the timer reaches the views through the fragment's package-private
 * fields.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.os.CountDownTimer;
import android.view.View;

import com.galbeto.multisite.CountLabelIds;

import java.util.concurrent.TimeUnit;

class TrialCountDownTimer extends CountDownTimer {

    final BasePaymentFragment fragment;

    public TrialCountDownTimer(
            BasePaymentFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remainder by taking off whole units in turn: 90,061,000 ms is 1 day, leaving
        // 3,661,000 ms; that is 1 hour, leaving 61,000 ms; that is 1 minute. Seconds are dropped.
        long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        millisUntilFinished -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        // %02d pads each count to two digits, so 1 shows as "01".
        fragment.trialDaysView.setText(String.format("%02d", days));
        fragment.trialHoursView.setText(String.format("%02d", hours));
        fragment.trialMinutesView.setText(String.format("%02d", minutes));
        // Plural resources pick the unit word for each count; the long values are cast to int for
        // getQuantityText.
        fragment.trialDaysTextView.setText(fragment.getResources().getQuantityText(CountLabelIds.days, (int)days));
        fragment.trialHoursTextView.setText(fragment.getResources().getQuantityText(CountLabelIds.hours, (int)hours));
        fragment.trialMinutesTextView.setText(fragment.getResources().getQuantityText(CountLabelIds.minutes, (int)minutes));

    }

    @Override
    public void onFinish() {
        // Hides the whole trial block once the countdown ends.
        fragment.trialContainer.setVisibility(View.GONE);
    }
}
