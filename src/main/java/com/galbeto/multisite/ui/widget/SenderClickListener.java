/*
 * Click listener that makes any click on its view flush the draft held by the given section.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

class SenderClickListener implements View.OnClickListener {

    final SenderSection section;

    SenderClickListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.flushDraft();
    }
}
