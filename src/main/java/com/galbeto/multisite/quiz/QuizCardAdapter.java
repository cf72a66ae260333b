package com.galbeto.multisite.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.multisite.LayoutIds;

import java.util.List;

import tn.multisite.api.data.quiz.QuizQuestion;

/**
 * One card per question, then a final congratulations card. Null or empty questions give only that
 * final card.
 */
public class QuizCardAdapter extends BaseAdapter {

    private final Context context;
    private final List<QuizQuestion> questions;


    public QuizCardAdapter(Context context, List<QuizQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // For example, 5 questions give 6 positions, and the last one is the congrats card.
        return questions == null ? 1 : questions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the trailing card position.
        return questions == null || questions.isEmpty() || position >= questions.size() ? null :questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater= LayoutInflater.from(context);
        int type = getItemViewType(position);
        int layout = type == 0 ? LayoutIds.quiz_card_layout : LayoutIds.quiz_card_congrats_layout;

        CardHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so layout params from the root of the XML are not
            // applied.
            convertView = inflater.inflate(layout, null);
            holder = new CardHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // getViewTypeCount of 2 makes the list hand back a convertView of the same type, so
            // the tagged holder matches.
            holder = (CardHolder) convertView.getTag();
        }

        bindCard(getItemViewType(position), holder, position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return questions == null || questions.isEmpty() || position >= questions.size() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindCard(int type, CardHolder holder, int position) {
        // The congrats card has nothing to bind.
        if (type == 0) {
            QuizQuestion question = (QuizQuestion) getItem(position);
            holder.questionView.setText(question.getQuestion());
        }

    }
}
