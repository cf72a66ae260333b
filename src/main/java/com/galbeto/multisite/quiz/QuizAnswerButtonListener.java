/*
 * Handles the yes and no buttons by swiping the fragment's top card in a fixed direction. A button
 * press therefore follows the same path through the swipe listener as a drag does.
 */
package com.galbeto.multisite.quiz;

import android.view.View;

import com.galbeto.sdk.ui.widget.cardstack.SwipeDirection;

/**
 * The yes and no buttons swipe the top card as a finger would.
 */
class QuizAnswerButtonListener implements View.OnClickListener {
    final IntroQuizFragment fragment;
    final SwipeDirection direction;

    QuizAnswerButtonListener(IntroQuizFragment fragment, SwipeDirection direction) {
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        // cards is assigned in onActivityCreated, before this listener is attached.
        fragment.cards.swipeCard(direction);
    }
}
