/*
 * Save handler for TextEditHost. A name of 3 to 15 characters, counted before HTML is stripped, is
 * tracked as an analytics event and sent through saveScreenName; any other length only shows a
 * toast. Example: "ab" gets the toast and nothing is sent.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ScreenNameSaveListener implements android.view.View.OnClickListener {
	final TextEditHost owner;

	ScreenNameSaveListener(TextEditHost owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String screenName = owner.getInputText();
		if (owner.isValidLength(screenName)) {
			owner.app.getAnalyticsTracker().trackEvent(Category.SETTINGS_SCREENNAME, Action.CLICK, Label.OK);
			owner.saveScreenName(screenName);
		} else {
			owner.showToast(owner.getString(R.string.wrong_screenname_length));
		}
	}
}
