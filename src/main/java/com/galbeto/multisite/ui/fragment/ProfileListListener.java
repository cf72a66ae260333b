/*
 * Callbacks a profile list view receives for new results, its empty state and scrolling back to
 * the top.
 */
package com.galbeto.multisite.ui.fragment;

import java.util.List;

/**
 * A list of profiles that the screen hosting it feeds with results.
 */
public interface ProfileListListener<T> {

    void onResultsLoaded(List<T> results);

    void onEmptyChanged(boolean isEmpty);

    void scrollToTop();

    void smoothScrollToTop();
}
