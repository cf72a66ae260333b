package com.galbeto.multisite.quiz;

import com.galbeto.sdk.ui.widget.cardstack.DefaultSwipeListener;
import com.galbeto.sdk.ui.widget.cardstack.SwipeDirection;

/**
 * Hands each completed swipe's card index and direction to the fragment's onCardAnswered; the
 * threshold goes to DefaultSwipeListener unchanged.
 */
class QuizCardSwipeListener extends DefaultSwipeListener {
    final IntroQuizFragment fragment;

    QuizCardSwipeListener(IntroQuizFragment fragment, int threshold) {
        super(threshold);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeComplete(int index, SwipeDirection direction) {
        fragment.onCardAnswered(index, direction);
    }
}
