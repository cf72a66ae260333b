package com.galbeto.multisite.quiz;

import android.view.View;
import android.widget.TextView;
import com.galbeto.multisite.R;


class CardHolder {

    final QuizCardAdapter adapter;

    TextView questionView;


    public CardHolder(QuizCardAdapter adapter, View view) {
        this.adapter = adapter;
        // Only question cards read questionView. bindCard never touches it for the congrats card.
        questionView = (TextView) view.findViewById(R.id.quiz_question);
    }
}
