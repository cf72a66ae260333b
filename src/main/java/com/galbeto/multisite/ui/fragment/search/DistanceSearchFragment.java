/*
 * Maps a three-option radio group to the distances 25, 50 and 100 and keeps it in step with
 * searchData, next to a location section bound to the same data. The selection is pushed to the
 * group from setSearchData and onActivityCreated, and read back only when OK is pressed.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.widget.SearchParamsLocationSection;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.widget.MaterialRadioGroup;

public class DistanceSearchFragment extends BaseSearchParamsFragment {
    private MaterialRadioGroup distanceGroup;
    private SearchParamsLocationSection locationSection;
    private View okButton;
    protected final int distanceNear = 25;
    protected final int distanceMid = 50;
    protected final int distanceFar = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_params_location, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the location section is bound and relies on distanceGroup having been set in
        // onViewCreated.
        applyDistance();
        this.locationSection = (SearchParamsLocationSection) (getView().findViewById(R.id.search_location_section));
        this.locationSection.setSearchData(this.searchData);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // findDistanceGroup is an overridable hook; the next line then assigns distanceGroup from
        // the passed view regardless of what it did.
        findDistanceGroup();
        distanceGroup = (MaterialRadioGroup) view.findViewById(R.id.distance_group);
        okButton = view.findViewById(R.id.ok_button);

        okButton.setOnClickListener(new DistanceOkClickListener(this));
    }

    protected void findDistanceGroup() {
        this.distanceGroup = (MaterialRadioGroup) getView().findViewById(R.id.distance_group);
    }

    public void onResume() {
        super.onResume();
    }

    private void applyDistance() {
        // Skips when there is no data, the distance is not positive, or there is no group yet, so
        // a setSearchData call before the view exists changes nothing and onActivityCreated
        // applies it later.
        if (!(this.searchData == null || this.searchData.getDistance() <= 0 || this.distanceGroup == null)) {
            selectDistanceOption(this.searchData.getDistance());
        }
    }

    @Override
    public void setSearchData(SearchData params) {
        super.setSearchData(params);
        applyDistance();
    }

    protected void selectDistanceOption(int distance) {
        // Case labels need compile-time constants, which the final int fields are. An unknown
        // distance such as 75 falls back to the 50 option.
        switch (distance) {
            case distanceNear:
                this.distanceGroup.check(R.id.search_distance_25);
                return;
            case distanceMid:
                this.distanceGroup.check(R.id.search_distance_50);
                return;
            case distanceFar:
                this.distanceGroup.check(R.id.search_distance_100);
                return;
            default:
                this.distanceGroup.check(R.id.search_distance_50);
                return;
        }
    }

    final void saveDistance() {
        if (this.searchData != null) {
            this.searchData.setDistance(readDistance());
        }
    }

    /**
     * Returns 0 when none of the three options is checked, so saveDistance then stores 0, which
     * applyDistance later ignores.
     */
    protected int readDistance() {
        int distance = 0;
        if (this.distanceGroup.getCheckedId() == R.id.search_distance_25) {
            distance = distanceNear;
        } else if (this.distanceGroup.getCheckedId() == R.id.search_distance_50) {
            distance = distanceMid;
        } else if (this.distanceGroup.getCheckedId() == R.id.search_distance_100) {
            distance = distanceFar;
        }
        return distance;
    }
}
