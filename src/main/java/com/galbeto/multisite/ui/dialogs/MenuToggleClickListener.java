/*
 * Handler for the background and the close button; setShown(true) runs the animated collapseMenu.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class MenuToggleClickListener implements android.view.View.OnClickListener {
	final AddPhotoMenuDialog owner;

	MenuToggleClickListener(AddPhotoMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setShown(true);
	}
}
