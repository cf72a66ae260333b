/*
 * Feeds a ViewPager with benefit pages that repeat without end. The count is Integer.MAX_VALUE,
 * and each position maps onto the benefits array by modulo, so the pager can start far from zero
 * and scroll either way. Each page is inflated when the pager asks for it and added to the
 * container; destroyItem removes it again.
 */
package com.galbeto.multisite.payment.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.FeatureBenefit;

public class BenefitsPagerAdapter extends PagerAdapter {
    private FeatureBenefit[] benefits;
    /**
     * These hold only the views of the most recently inflated page; bindBenefit needs
     * instantiateItem to set them just before it runs.
     */
    private TextView benefitText;
    private AppCompatImageView benefitIcon;

    public BenefitsPagerAdapter(FeatureBenefit[] benefits) {
        this.benefits = benefits;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(container.getContext()).inflate(LayoutIds.payment_benefits_page, null);
        benefitText = (TextView) v.findViewById(R.id.text_benefit);
        benefitIcon = (AppCompatImageView) v.findViewById(R.id.image_benefit);
        // With 10 benefits, position 23 shows benefits[3]. An empty array makes this modulo throw
        // ArithmeticException.
        bindBenefit(position % benefits.length);
        container.addView(v);
        return v;
    }

    private void bindBenefit(int position) {
        benefitText.setText(benefits[position].textRes);
        benefitIcon.setImageResource(benefits[position].iconRes);
    }

    /**
     * Compares by identity and returns 0 when the benefit is absent, which is the same result as
     * finding the first benefit.
     */
    public int indexOfBenefit(FeatureBenefit benefit) {
        for (int i = 0; i < benefits.length; i++) {
            if (benefit == benefits[i]) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
