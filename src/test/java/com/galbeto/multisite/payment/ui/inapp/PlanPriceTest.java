/*
 * Checks BasePaymentFragment's static price helpers on Membership objects parsed from JSON, and
 * that TextBadgeSpan reports the same width before and after it is drawn. The cases are a month
 * plan, where the price is spread over the period count, and a plan with another period, where
 * days and price are shown as given.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.ui.decorators.TextBadgeSpan;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tn.multisite.api.data.Membership;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlanPriceTest {

    @Test
    public void aPlanShowsItsPricePerPeriodSplitAtTheDot() {
        // 90 days read as a month period gives a count of 3, and 90 / 3 = 30 is shown as "30" and
        // ".00".
        Membership quarter = membership("90", "90", "month");
        assertEquals("3", BasePaymentFragment.getPeriodCount(quarter));
        assertEquals("30", BasePaymentFragment.getPriceIntegerPart(quarter));
        assertEquals(".00", BasePaymentFragment.getPriceDecimalPart(quarter));

        // For the period "term", the count is the days as given (7), the price is not divided
        // ("25"), and there is no decimal part.
        Membership term = membership("25", "7", "term");
        assertEquals("7", BasePaymentFragment.getPeriodCount(term));
        assertEquals("25", BasePaymentFragment.getPriceIntegerPart(term));
        assertEquals("", BasePaymentFragment.getPriceDecimalPart(term));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDiscountBadgeKeepsItsWidthOnceDrawn() {
        TextBadgeSpan badge = new TextBadgeSpan(RuntimeEnvironment.getApplication(), R.drawable.ic_bg_a_bg_discount, "-20%", 14f);
        Paint paint = new Paint();
        // The span covers characters 5 to 9 of "Gold -20%", that is "-20%"; its width is taken
        // before any drawing.
        int width = badge.getSize(paint, "Gold -20%", 5, 9, null);
        // Native graphics mode gives real text measurement; the badge is drawn at x 0 with top 0,
        // baseline 30 and bottom 40 into a 100x40 bitmap.
        badge.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)), "Gold -20%", 5, 9, 0, 0, 30, 40, paint);

        // Drawing must not change the width that getSize reports.
        assertEquals(width, badge.getSize(paint, "Gold -20%", 5, 9, null));
    }

    /**
     * The values go in as JSON strings.
     */
    static Membership membership(String price, String days, String period) {
        return new Gson().fromJson("{\"price\":\"" + price + "\",\"days\":\"" + days
                + "\",\"price_display_period\":\"" + period + "\"}", Membership.class);
    }
}
