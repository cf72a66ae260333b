/*
 * After the standard setup from a ViewPager, gives each tab an inflated view that carries the same
 * title text.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

/**
 * Tab layout whose tabs show the pager's page titles in their own views (tab_view_layout), so
 * subclasses can decorate the title view of each tab.
 */
public class CounterTabLayout extends TabLayout {

    public CounterTabLayout(Context context) {
        super(context);
    }

    public CounterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // Super first creates the tabs from the pager adapter; only the tabs present at this point
        // get the custom view.
        super.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            // Inflated without a parent, so layout params on the layout's root are not applied.
            View tabView = inflater.inflate(LayoutIds.tab_view_layout, null, false);
            ((TextView) tabView.findViewById(R.id.tab_title)).setText(tab.getText());
            // A tab with no title gets an empty title view.
            tab.setCustomView(tabView);
        }
    }
}
