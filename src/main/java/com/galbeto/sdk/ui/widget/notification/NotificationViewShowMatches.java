/*
 * Push notification for matches whose stub depends on the current user's looking-for gender.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;


import com.galbeto.multisite.R;
import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

public class NotificationViewShowMatches extends BasePushNotificationView {

	public NotificationViewShowMatches(Context context) {
		super(context);
	}


	@Override
	protected int getStubResource() {
		// Needs a current user with a looking-for entry; each call re-reads it.
		Profile me = app.getUserManager().getCurrentUser();
		// FEMALE picks the female stub; any other gender picks the male one.
		return me.getLookingFor().getGender().equals(Gender.FEMALE)
				? R.drawable.ic_notification_matches_female_stub
				: R.drawable.ic_notification_matches_male_stub;
	}

}
