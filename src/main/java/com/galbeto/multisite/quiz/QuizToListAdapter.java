/*
 * Backs a RecyclerView in which each item is a newly built QuizWidget of the given width, wrapped
 * in a QuizWidgetHolder. Binding gives the widget the user id and the quiz at that position.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import tn.multisite.api.data.quiz.Quiz;

/**
 * One square QuizWidget per quiz of the user, itemWidth pixels wide.
 */
class QuizToListAdapter extends RecyclerView.Adapter<QuizWidgetHolder> {

    private final Context context;
    private final String userId;
    private final List<Quiz> quizzes;
    private final int itemWidth;

    QuizToListAdapter(Context context, String userId, List<Quiz> quizzes, int itemWidth) {
        this.context = context;
        this.userId = userId;
        this.quizzes = quizzes;
        this.itemWidth = itemWidth;
    }

    @Override
    public QuizWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The widget itself is the item view; viewType is ignored because all items look alike.
        return new QuizWidgetHolder(new QuizWidget(context, itemWidth));
    }

    @Override
    public void onBindViewHolder(QuizWidgetHolder holder, int position) {
        holder.widget.bindQuiz(userId, quizzes.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return quizzes.size();
    }
}
