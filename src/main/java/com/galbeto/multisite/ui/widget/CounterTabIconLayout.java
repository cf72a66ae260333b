/*
 * A tab layout that, after the usual pager setup, puts an icon at the left of each tab title. It
 * requires the pager's adapter to be an `IconTabsPagerAdapter`. Each tab must also have a custom
 * view containing a `tab_title` TextView, which the parent setup has to create.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.IconTabsPagerAdapter;
import com.galbeto.sdk.ui.widget.CounterTabLayout;

public class CounterTabIconLayout extends CounterTabLayout {

    public CounterTabIconLayout(Context context) {
        super(context);
    }

    public CounterTabIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        IconTabsPagerAdapter adapter = (IconTabsPagerAdapter) viewPager.getAdapter();
        for (int i=0; i<getTabCount(); i++) {
            // Icon resource chosen by the adapter for tab i; tab positions and adapter positions
            // must match.
            int iconId = adapter.getIconId(i);
            TabLayout.Tab tab = getTabAt(i);
            View tabView = tab.getCustomView();
            TextView tv = (TextView) tabView.findViewById(R.id.tab_title);
            // Passing 0 for the other sides leaves no drawable there.
            tv.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }
}
