/*
 * Passes a tap on the message body to the owner's item listener, with the owner as the clicked
 * view.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.view.View;
import android.widget.TextView;

class BodyClickListener implements View.OnClickListener {
	final BaseChatMessage owner;
	
	BodyClickListener(BaseChatMessage owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		TextView body = (TextView) v;
        // Both selection ends are -1 only when the text has no selection.
        if (body.getSelectionStart() == -1 && body.getSelectionEnd() == -1) {
            owner.itemClickListener.onClick(owner);
        }
	}
}
