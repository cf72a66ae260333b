/*
 * On OK, writes the chosen distance into searchData before applying parameters, so the applied
 * search includes it.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;

class DistanceOkClickListener implements View.OnClickListener {
    final DistanceSearchFragment fragment;

    DistanceOkClickListener(DistanceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.saveDistance();
        this.fragment.applyParams();
    }
}
