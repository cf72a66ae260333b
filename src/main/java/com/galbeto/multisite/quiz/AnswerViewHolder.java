package com.galbeto.multisite.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

/**
 * Serves both row layouts, so the views found here depend on which layout was inflated.
 */
public class AnswerViewHolder extends RecyclerView.ViewHolder {

    final QuizAnswersAdapter adapter;

    TextView questionView;
    TextView myAnswerView;
    TextView userAnswerView;
    UserBasePhotoLayout myAvatar;
    UserBasePhotoLayout userAvatar;


    public AnswerViewHolder(QuizAnswersAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        questionView = (TextView) view.findViewById(R.id.quiz_question);
        myAnswerView = (TextView) view.findViewById(R.id.my_answer);
        // userAnswerView and userAvatar are used only for type 1 rows.
        userAnswerView = (TextView) view.findViewById(R.id.user_answer);

        myAvatar = (UserBasePhotoLayout) view.findViewById(R.id.my_avatar);
        userAvatar = (UserBasePhotoLayout) view.findViewById(R.id.user_avatar);
    }
}
