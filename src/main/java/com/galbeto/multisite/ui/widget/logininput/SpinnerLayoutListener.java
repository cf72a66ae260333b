/*
 * Global layout listener that does nothing but remove itself from the SpinnerLoginInputSwitcher on
 * the first layout pass.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.LayoutUtils;

class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SpinnerLoginInputSwitcher switcher;

    SpinnerLayoutListener(SpinnerLoginInputSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onGlobalLayout() {
        LayoutUtils.removeLayoutListener(switcher, this);
    }

}
