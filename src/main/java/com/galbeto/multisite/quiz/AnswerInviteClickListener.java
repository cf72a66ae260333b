package com.galbeto.multisite.quiz;

import android.view.View;

/**
 * Handles taps on an unanswered slot and forwards them to the fragment's showOverlay.
 */
class AnswerInviteClickListener implements View.OnClickListener {

    final QuizAnswersAdapter adapter;

    AnswerInviteClickListener(QuizAnswersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showOverlay();
    }
}
