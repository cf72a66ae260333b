package com.galbeto.multisite.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

/**
 * Rows come straight from fragment.answers, so the fragment must notify the adapter after changing
 * that list.
 */
class QuizAnswersAdapter extends RecyclerView.Adapter<AnswerViewHolder> {

    final QuizAnswersFragment fragment;

    private View.OnClickListener clickListener = new AnswerInviteClickListener(this);


    QuizAnswersAdapter(QuizAnswersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.answers.size();
    }

    @Override
    public int getItemViewType(int position) {
        QuizAnswer answer = fragment.answers.get(position);
        // Type 0 uses the one-sided layout and applies only when the current user answered and the
        // other did not. Every other row, including rows the current user skipped, is type 1.
        return (answer.getMyAnswer() != AnswerChoice.ABSENT && answer.getUserAnswer() == AnswerChoice.ABSENT)
                ? 0 : 1;
    }

    public AnswerViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        int layoutId = viewType == 0 ? LayoutIds.quiz_answer_my : LayoutIds.quiz_answer_both;
        View view = LayoutInflater.from(fragment.getContext()).inflate(layoutId, viewGroup, false);
        return new AnswerViewHolder(this, view);
    }

    public void bindHolder(AnswerViewHolder holder, int position) {
        QuizAnswer answer = fragment.answers.get(position);
        holder.questionView.setText(answer.getQuestionText());

        // Cleared first because holders are reused. Only the unanswered case sets text and a
        // listener here.
        holder.myAnswerView.setText("");
        holder.myAnswerView.setOnClickListener(null);
        int answerBackground;

        switch (answer.getMyAnswer()) {
            case YES:
                answerBackground = R.drawable.ic_your_answer_yes;
                break;

            case NO:
                answerBackground = R.drawable.ic_your_answer_no;
                break;

            default:
                answerBackground = R.drawable.bg_answer;
                holder.myAnswerView.setText(fragment.getString(R.string.answer).toUpperCase());
                // Tapping an unanswered slot leads to the fragment's showOverlay.
                holder.myAnswerView.setOnClickListener(clickListener);
                break;
        }

        holder.myAnswerView.setBackgroundResource(answerBackground);

        String photoUrl = fragment.ownProfile.getPrimaryPhoto() == null ? null :
                fragment.ownProfile.getPrimaryPhoto().getPreviewUrl();

        fragment.getDatingApplication().getImageLoader().loadUserPhoto(holder.myAvatar.getPhotoView(), photoUrl, fragment.ownProfile.getGender());

        // The other user's side is drawn only on type 1 rows, and only once otherProfile is set.
        if (getItemViewType(position) == 1 && fragment.otherProfile != null) {
            int userAnswerBackground = 0;

            // While the current user has not answered, the other user's answer stays hidden even
            // if it exists.
            if (answer.getMyAnswer() == AnswerChoice.ABSENT) {
                userAnswerBackground = R.drawable.ic_user_answer_hidden;
            } else {
                switch (answer.getUserAnswer()) {
                    case YES:
                        userAnswerBackground = R.drawable.ic_user_answer_yes;
                        break;

                    case NO:
                        userAnswerBackground = R.drawable.ic_user_answer_no;
                        break;

                    default:
                        userAnswerBackground = R.drawable.ic_user_answer_hidden;
                        break;
                }
            }

            holder.userAnswerView.setBackgroundResource(userAnswerBackground);

            // Avatar
            photoUrl = fragment.otherProfile.getPrimaryPhoto() == null ? null :
                    fragment.otherProfile.getPrimaryPhoto().getPreviewUrl();

            fragment.getDatingApplication().getImageLoader().loadUserPhoto(holder.userAvatar.getPhotoView(), photoUrl, fragment.otherProfile.getGender());
        }
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }
}
