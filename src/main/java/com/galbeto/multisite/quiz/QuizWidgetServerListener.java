/*
 * Receives the button chosen in a dialog for a QuizWidget. Every button other than POSITIVE is
 * ignored.
 */
package com.galbeto.multisite.quiz;

import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;

/**
 * A confirmation's positive button sends the invite.
 */
class QuizWidgetServerListener implements MsServerActionListener {
    final QuizWidget widget;

    QuizWidgetServerListener(QuizWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(DialogButton button) {
        if (button == DialogButton.POSITIVE) {
            widget.sendInvite();
        }
    }
}
