package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.SearchData;

import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.SearchDataMs;

/**
 * Shows where the distance of the search is measured from: the current user's city and country.
 */
public class SearchParamsLocationSection extends LinearLayout {

    private TextView locationView;

    public SearchParamsLocationSection(Context context) {
        super(context);
        init(context);
    }

    public SearchParamsLocationSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        locationView = new TextView(context);
        addView(locationView);
    }

    /**
     * The search's distance is measured from the current user's place, so that is what shows and
     * what the search is given as its location.
     */
    public void setSearchData(SearchData searchData) {
        ProfileMs me = ((DatingApplicationMS) getContext().getApplicationContext()).getUserManager().getCurrentUser();
        if (me == null || me.getGeo() == null || me.getGeo().getCity() == null) {
            locationView.setText(null);
        } else {
            locationView.setText(getResources().getString(R.string.search_location_around, me.getGeo().getCity(), me.getGeo().getCountry()));
            ((SearchDataMs) searchData).setLocation(me.getGeo().getCity());
            ((SearchDataMs) searchData).setCountryCode(me.getGeo().getCountry());
        }
    }
}
