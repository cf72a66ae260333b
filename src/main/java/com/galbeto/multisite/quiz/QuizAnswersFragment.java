package com.galbeto.multisite.quiz;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.payment.ui.decorators.SimpleDividerItemDecoration;
import com.galbeto.sdk.ui.fragment.ScreenFragment;
import com.galbeto.sdk.ui.widget.util.Direction;
import com.galbeto.sdk.ui.widget.util.SlideAnimator;
import com.galbeto.sdk.ui.widget.util.SlideAnimatorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.multisite.api.data.quiz.Quiz;
import tn.multisite.api.data.quiz.QuizQuestion;
import tn.network.core.models.data.profile.Profile;

public class QuizAnswersFragment extends ScreenFragment {

    /**
     * QuizAnswersAdapter reads this list directly. refreshAnswers replaces its contents in place
     * and then notifies the adapter.
     */
    List<QuizAnswer> answers = new ArrayList<>();

    private Quiz quiz;

    Profile ownProfile;
    Profile otherProfile;

    private QuizAnswersAdapter adapter;
    private QuizManager quizManager;
    private SlideAnimator overlay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        quizManager = ((DatingApplicationMS) getDatingApplication()).getQuizManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_quiz_answers, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The overlay is built from getView, so this must run after onCreateView.
        setupOverlay();

        // Must be set before any row binds, because bindHolder reads ownProfile without a null
        // check.
        ownProfile = getDatingApplication().getUserManager().getCurrentUser();
        adapter = new QuizAnswersAdapter(this);

        RecyclerView list = (RecyclerView) getView().findViewById(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        list.setAdapter(adapter);
    }

    private void createOverlay() {
        overlay = SlideAnimatorFactory.create(Direction.BOTTOM, getView(), true);
    }

    private void setupOverlay() {
        createOverlay();
    }

    public boolean isOverlayShowing() {
        return overlay.isShown();
    }

    public void showOverlay() {
        overlay.showIfHidden();
    }

    public void hideOverlay() {
        if (getView() != null) {
            overlay.hideIfShown();
        }
    }

    private void refreshAnswers() {
        answers.clear();
        answers.addAll(buildAnswers());
        adapter.notifyDataSetChanged();
    }

    public void setOtherProfile(Profile profile) {
        otherProfile = profile;
    }

    /**
     * Call only after onActivityCreated, since refreshAnswers notifies the adapter created there.
     */
    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
        refreshAnswers();
    }

    private List<QuizAnswer> buildAnswers() {
        // Questions come from quizManager's quiz with the same id. Answers come from the quiz
        // passed to setQuiz.
        List<QuizQuestion> questions = quiz == null ? null : quizManager.getQuiz(quiz.getId()).getQuestions();
        List<QuizAnswer> answers;

        // With no quiz, no questions, or no answers from the current user, the result is an empty
        // list.
        if (quiz != null && questions != null && !questions.isEmpty() && quiz.hasAnswers()) {
            answers = new ArrayList<>();

            for (QuizQuestion question : questions) {
                Integer myAnswerValue = quiz.getAnswers().get(question.getId());
                Integer userAnswerValue = null;

                if (quiz.hasUserAnswers()) {
                    userAnswerValue = quiz.getUserAnswers().get(question.getId());
                }

                // Questions neither side answered are skipped. A question only the other user
                // answered is kept, with the current user's side ABSENT.
                if (myAnswerValue != null || userAnswerValue != null) {
                    QuizAnswer answer = new QuizAnswer(question.getId(), question.getQuestion(),
                            QuizAnswer.toAnswer(myAnswerValue), QuizAnswer.toAnswer(userAnswerValue));
                    answers.add(answer);
                }
            }

            // Sorted by question id through QuizAnswer.compareTo.
            Collections.sort(answers);
        } else {
            answers = new ArrayList<>();
        }
        return answers;
    }
}
