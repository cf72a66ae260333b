package com.galbeto.multisite.payment.ui.inapp;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tn.multisite.api.data.Membership;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlanPriceTest {

    @Test
    public void aPlanShowsItsPricePerPeriodSplitAtTheDot() {
        Membership quarter = membership("90", "90", "month");
        assertEquals("3", BasePaymentFragment.getPeriodCount(quarter));
        assertEquals("30", BasePaymentFragment.getPriceIntegerPart(quarter));
        assertEquals(".00", BasePaymentFragment.getPriceDecimalPart(quarter));

        Membership term = membership("25", "7", "term");
        assertEquals("7", BasePaymentFragment.getPeriodCount(term));
        assertEquals("25", BasePaymentFragment.getPriceIntegerPart(term));
        assertEquals("", BasePaymentFragment.getPriceDecimalPart(term));
    }

    static Membership membership(String price, String days, String period) {
        return new Gson().fromJson("{\"price\":\"" + price + "\",\"days\":\"" + days
                + "\",\"price_display_period\":\"" + period + "\"}", Membership.class);
    }
}
