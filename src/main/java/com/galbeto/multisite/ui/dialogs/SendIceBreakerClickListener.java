package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class SendIceBreakerClickListener implements View.OnClickListener {

    final MutualLikeDialog dialog;

    SendIceBreakerClickListener(MutualLikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.send();
    }
}
