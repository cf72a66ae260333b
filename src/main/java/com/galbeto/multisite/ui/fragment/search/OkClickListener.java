/*
 * On OK, copies the checkbox selections into searchData and then applies the search parameters, in
 * that order.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    OkClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.saveAdvancedParams();
        this.fragment.applyParams();
    }
}
