/*
 * Callback contract for the toolbar's navigation button, registered through ActionBarHelper.
 */
package com.galbeto.sdk.ui.actionbar;

/**
 * Told when the navigation button of the screen's toolbar is pressed.
 */
public interface ActionBarListener {

    void onNavigationClick();
}
