/*
 * Receives an adapter position, only when it differs from the previously focused one.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

/**
 * Told when another photo of a SingleFocusHListView comes into focus.
 */
public interface SingleFocusListener {

    void onFocusChanged(int position);
}
