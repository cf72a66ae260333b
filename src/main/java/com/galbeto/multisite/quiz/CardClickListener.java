/*
 * Handles clicks on a QuizWidget card. It builds a QuizAnswersFragment and shows it in the main
 * activity's content container through the widget's mediator. Only after that does it hand the
 * fragment the quiz.
 */
package com.galbeto.multisite.quiz;

import android.view.View;

import com.galbeto.sdk.ui.activity.MainActivity;

/**
 * Opens the answers of the bound quiz, compared with the other user's when the quiz is theirs.
 */
class CardClickListener implements View.OnClickListener {
    final QuizWidget widget;

    CardClickListener(QuizWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        QuizAnswersFragment fragment = new QuizAnswersFragment();
        // The other user's profile is set only for a quiz that is not the user's own.
        if (!widget.ownQuiz) {
            fragment.setOtherProfile(widget.application.getUserManager().getProfile(widget.uid));
        }
        // The activity in front must be a MainActivity, or this cast fails.
        MainActivity activity = (MainActivity) widget.mediator.getCurrentActivity();
        widget.mediator.showFragment(activity.getContentContainerId(), fragment, TabBtnId.NONE);
        // the answers list exists only once the fragment is created
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment.setQuiz(widget.quiz);
    }
}
