/*
 * Window for AddPhotoMenuDialog that turns Back into the animated collapseMenu while the dialog is
 * showing, and keeps the default Back handling otherwise.
 */
package com.galbeto.multisite.ui.dialogs;

import android.app.Dialog;
import android.content.Context;

class MenuDialog extends Dialog {
	final AddPhotoMenuDialog owner;

	MenuDialog(AddPhotoMenuDialog owner, Context context, int themeResId) {
		super(context, themeResId);
		this.owner = owner;
	}

	@Override
	public void onBackPressed() {
		if (owner.isShown()) {
			owner.setShown(true);
		} else {
			super.onBackPressed();
		}
	}
}
