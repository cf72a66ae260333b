/*
 * Registers with the server manager for search answers and keeps one flag, updated from each
 * successful answer's size, for whether to ask for another page.
 */
package com.galbeto.multisite.manager;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.SearchMsAction;

/**
 * Follows the search answers: more results are to be had while the last page came back full. A
 * search's first page is tracked as its start.
 */
public class SearchManagerMs {
    /**
     * Example: a page of 12 results keeps moreResults true; a page of 11, or a null list, makes it
     * false.
     */
    static final int PAGE_SIZE = 12;

    /**
     * True until the first answer, so the first page can always be asked for.
     */
    private boolean moreResults = true;
    private final TrackingManager tracking;

    public SearchManagerMs(MsServerManager server) {
        server.register(this, SearchMsAction.class);
        tracking = new TrackingManager(server);
    }

    public void onMsServerAction(SearchMsAction action) {
        if (action.isSuccess() && action.getResponse() != null) {
            // Failed or missing answers leave the flag as it was.
            moreResults = action.getResponse().getData() != null && action.getResponse().getData().size() >= PAGE_SIZE;
            if (action.getPage() == 1) {
                tracking.track(TrackingEvent.SEARCH_START);
            }
        }
    }

    public boolean hasMoreResults() {
        return moreResults;
    }
}
