/*
 * Base for parameter pages. The opener sets the search data before showing the page, and the
 * subclass edits that object. applyParams then makes it the session's search and pops back to the
 * screen underneath.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.SearchData;

/**
 * A page of search parameters: edits the given search data, and OK runs the search with it and
 * goes back to the results.
 */
public abstract class BaseSearchParamsFragment extends Fragment {

    /**
     * Set by the opener before the page is shown; subclasses change it in place.
     */
    protected SearchData searchData;

    public void setSearchData(SearchData params) {
        this.searchData = params;
    }

    public void applyParams() {
        ((DatingApplication) getActivity().getApplication()).getSessionController().applySearch(searchData);
        FragmentManager manager = getFragmentManager();
        // Pops only when a back-stack entry exists, so a page shown without one stays on screen.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }
}
