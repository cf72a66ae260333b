/*
 * Calls the preference write on AntiscamDialog that matches the tapped link's key; any key,
 * matched or not, then dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import com.galbeto.sdk.util.linkMovementMethods.ClickableLinkMovementMethod;

class AntiscamLinkListener extends ClickableLinkMovementMethod {
	final AntiscamDialog owner;

	AntiscamLinkListener(AntiscamDialog owner) {
		this.owner = owner;
	}

	@Override
	protected void onLinkClicked(String key) {
		if ("key_safe_dating_link".equals(key)) {
			owner.setSafeDatingHidden();
		} else if ("key_terms_link".equals(key)) {
			owner.setTermsSectionHidden();
		}

		owner.dismiss();
	}
}
