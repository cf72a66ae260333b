/*
 * onActivityCreated picks a quiz from the application's QuizManager and copies its
 * still-unanswered questions into questions. Those questions feed a CardStack through
 * QuizCardAdapter. Swipes reach onCardAnswered through QuizCardSwipeListener, and the yes and no
 * buttons swipe the stack itself, so both paths end in the same method. Answers collect by
 * question id until every listed question has one. They are then merged into the quiz and sent
 * with SaveQuizAnswersMsAction.
 */
package com.galbeto.multisite.quiz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.cardstack.CardStack;
import com.galbeto.sdk.ui.widget.cardstack.SwipeDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.actions.quiz.SaveQuizAnswersMsAction;
import tn.multisite.api.data.quiz.Quiz;
import tn.multisite.api.data.quiz.QuizQuestion;

/**
 * Takes one of the quizzes the user hasn't finished: one card per unanswered question, a swipe or
 * button to the right answers yes and to the left no. The answers are saved once the last card is
 * answered.
 */
public class IntroQuizFragment extends Fragment {

    /**
     * Stays null when no quiz is unanswered. questions is then empty, so onCardAnswered returns at
     * its first check.
     */
    private Quiz quiz;
    /**
     * The card order; the index CardStack reports is a position in this list.
     */
    private final List<QuizQuestion> questions = new ArrayList<>();
    /**
     * Keyed by question id, so answering the same question again overwrites its value and size
     * counts distinct questions.
     */
    private final Map<Integer, Integer> answers = new HashMap<>();
    /**
     * Package-visible so QuizAnswerButtonListener can swipe it.
     */
    CardStack cards;

    public static Fragment newInstance() {
        return new IntroQuizFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_quizes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QuizManager manager = getApp().getQuizManager();
        if (manager.hasUnansweredQuiz()) {
            // Asks the manager for a random unanswered quiz id, then fetches that quiz.
            quiz = manager.getQuiz(manager.pickRandomUnansweredQuizId());
            if (quiz.hasQuestions()) {
                for (QuizQuestion question : quiz.getQuestions()) {
                    // A question counts as unanswered when the quiz's answer map has no entry for
                    // its id.
                    if (quiz.getAnswers().get(question.getId()) == null) {
                        questions.add(question);
                    }
                }
            }
        }
        // Not null here, since onCreateView has already returned the inflated layout.
        View view = getView();
        cards = (CardStack) view.findViewById(R.id.quiz_cards);
        cards.setAdapter(new QuizCardAdapter(getActivity(), questions));
        // The swipe threshold is a dimension resource, read in pixels.
        cards.setSwipeListener(new QuizCardSwipeListener(this, getResources().getDimensionPixelSize(R.dimen.quiz_card_swipe_threshold)));
        // The buttons pass the same directions that onCardAnswered reads as yes and no.
        view.findViewById(R.id.quiz_answer_yes).setOnClickListener(new QuizAnswerButtonListener(this, SwipeDirection.TOP_RIGHT));
        view.findViewById(R.id.quiz_answer_no).setOnClickListener(new QuizAnswerButtonListener(this, SwipeDirection.TOP_LEFT));
    }

    /**
     * A swipe to the right is yes (1), to the left no (0); the congrats card after the last
     * question counts for nothing.
     */
    final void onCardAnswered(int index, SwipeDirection direction) {
        if (index >= questions.size()) {
            return;
        }
        // Only the two right-hand directions mean yes; every other direction counts as no.
        boolean yes = direction == SwipeDirection.TOP_RIGHT || direction == SwipeDirection.BOTTOM_RIGHT;
        answers.put(questions.get(index).getId(), yes ? 1 : 0);
        // With 3 questions, this holds after the third distinct answer.
        if (answers.size() == questions.size()) {
            // Updating the local quiz keeps these questions out of the unanswered set next time.
            quiz.getAnswers().putAll(answers);
            // The request gets its own copy, so later changes to answers cannot alter it.
            getApp().getMsServerManager().request(new SaveQuizAnswersMsAction(quiz.getId(), new HashMap<>(answers)));
        }
    }

    private DatingApplicationMS getApp() {
        // Needs an attached activity whose application is a DatingApplicationMS.
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
