/*
 * Keeps the toolbar and a list of listeners with no duplicates; ToolbarNavigationListener sends
 * button presses into notifyNavigationClick.
 */
package com.galbeto.sdk.ui.helpers;

import android.support.v7.widget.Toolbar;

import com.galbeto.sdk.ui.actionbar.ActionBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screen's toolbar and tells the registered listeners when its navigation button is
 * pressed.
 */
public class ActionBarHelper {
    private final List<ActionBarListener> listeners = new ArrayList<>();
    private Toolbar toolbar;

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The toolbar must be non-null; each new toolbar is wired to this helper.
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void addListener(ActionBarListener listener) {
        // equals decides duplicates, so adding the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActionBarListener listener) {
        listeners.remove(listener);
    }

    void notifyNavigationClick() {
        // Iterates a copy, so a listener may add or remove listeners during its callback;
        // listeners are called in the order they were added.
        for (ActionBarListener listener : new ArrayList<>(listeners)) {
            listener.onNavigationClick();
        }
    }
}
