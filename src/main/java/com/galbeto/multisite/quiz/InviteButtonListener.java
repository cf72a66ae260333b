package com.galbeto.multisite.quiz;

import android.view.View;

/**
 * Handles the invite button by calling the widget's sendInvite, which does all the work.
 */
class InviteButtonListener implements View.OnClickListener {
    final QuizWidget widget;

    InviteButtonListener(QuizWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.sendInvite();
    }
}
