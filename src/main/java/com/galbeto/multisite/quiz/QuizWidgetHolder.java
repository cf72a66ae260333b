package com.galbeto.multisite.quiz;

import android.support.v7.widget.RecyclerView;

/**
 * Holds a QuizWidget that is both the item view and the object the adapter binds.
 */
class QuizWidgetHolder extends RecyclerView.ViewHolder {
    final QuizWidget widget;

    QuizWidgetHolder(QuizWidget widget) {
        super(widget);
        this.widget = widget;
    }
}
