/*
 * Runs after the switcher's first layout to register the starting input with the main navigator,
 * measure the width the expanded input may take, and give that input focus unless state was
 * restored.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.view.ViewTreeObserver;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.LayoutUtils;

class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoginInputSwitcher switcher;

    LoginLayoutListener(LoginInputSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onGlobalLayout() {
        (
                (DatingApplication) (switcher.emailFirst
                        ? switcher.emailInput.getContext().getApplicationContext()
                        : switcher.phoneInput
                        .getContext().getApplicationContext())).getMainNavigator().setActiveInput(switcher.emailFirst
                ? switcher.emailInput
                : switcher.phoneInput);
        // Removed before the width and focus steps, so they run for the first layout only.
        LayoutUtils.removeLayoutListener(switcher, this);
        // Width left to the expanded input once the collapsed one and the separator are laid out
        switcher.widthAvailable = switcher.getWidth() - switcher.minWidth - switcher.separator.getWidth();
        // Skipped after a state restore; otherwise this focus triggers the first, zero-duration
        // switch.
        if (!switcher.restored) {
            if (switcher.emailFirst) {
                switcher.emailInput.requestFocus();
            } else {
                switcher.phoneInput.requestFocus();
            }
        }
    }
}
