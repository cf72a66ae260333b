/*
 * Single callback with no arguments or result.
 */
package com.galbeto.sdk.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
