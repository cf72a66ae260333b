/*
 * A click listener that sends every click to its SideBanner's onMembershipClick; the clicked view
 * itself is not used.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.view.View;

class FullMembershipClickListener
implements View.OnClickListener {
    final SideBanner banner;

    FullMembershipClickListener(SideBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        this.banner.onMembershipClick();
    }
}
