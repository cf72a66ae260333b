/*
 * Contract for paged lists: the host fetches the next page when asked.
 */
package com.galbeto.sdk.ui;

/**
 * A screen that holds a list of results of type T and loads more of them when the list is
 * scrolled to its end.
 */
public interface ResultsHost<T> {

    void loadMoreResults();
}
