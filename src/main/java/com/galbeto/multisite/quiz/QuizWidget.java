package com.galbeto.multisite.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.util.ImageLoader;

import java.util.Collections;

import tn.multisite.api.actions.quiz.SendQuizInviteMsAction;
import tn.multisite.api.data.quiz.Quiz;

/**
 * Square quiz card. How it looks depends on whether the quiz belongs to the current user and on
 * which side has answered it.
 */
public class QuizWidget extends FrameLayout {

    DatingApplication application;
    private ConfigManager actionManager;
    private ImageLoader imageLoader;
    FragmentMediator mediator;

    private View root;
    private ImageView image;
    private TextView title;
    private TextView actionButton;
    private TextView invitationLabel;
    private int size;

    Quiz quiz;
    boolean ownQuiz;
    InviteState inviteState;
    String uid;

    private OnClickListener cardClickListener = new CardClickListener(this);
    private OnClickListener inviteClickListener = new InviteButtonListener(this);


    /**
     * The size is used in pixels for both the width and the height of the inflated root. The other
     * constructors read it from Quiz_Widget_Size.
     */
    public QuizWidget(Context context, int size) {
        super(context);
        this.size = size;
        init();
    }

    public QuizWidget(Context context) {
        super(context);
        size = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Size);
        init();
    }

    public QuizWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Size);
        init();
    }

    public QuizWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Size);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached widget gets no invite results.
        // onDetachedFromWindow undoes it.
        actionManager.register(this, SendQuizInviteMsAction.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        actionManager.unregister(this);
    }

    private void init() {
        application = (DatingApplication) getContext().getApplicationContext();
        actionManager = application.getConfigManager();
        imageLoader = application.getImageLoader();
        mediator = (FragmentMediator) application.getMainNavigator();

        // Inflates into this FrameLayout, so every findViewById below must come after it.
        inflate(getContext(), LayoutIds.quiz_widget, this);

        root = findViewById(R.id.quiz_root);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = size;
        params.width = size;
        root.setLayoutParams(params);

        image = (ImageView) findViewById(R.id.quiz_image);
        title = (TextView) findViewById(R.id.quiz_title);
        invitationLabel = (TextView) findViewById(R.id.quiz_invitation);
        actionButton = (TextView) findViewById(R.id.quiz_action);
        // The whole card uses the card listener. bindQuiz may give the action button its own
        // listener.
        setOnClickListener(cardClickListener);
    }

    final void sendInvite() {
        // Sends a one-id invite for the bound quiz to uid. bindQuiz must have run first, or quiz
        // is null.
        actionManager.sendQuizInvites(Collections.singletonList(quiz.getId()), uid);
    }

    public void bindQuiz(String uid, Quiz quiz) {
        this.quiz = quiz;
        this.uid = uid;

        // ownQuiz picks the branch below. The user's own quiz shows progress; someone else's quiz
        // shows the match percent and invite state.
        ownQuiz = application.getUserManager().isCurrentUser(uid);

        // hasAnswers is the current user's side, as in QuizAnswersFragment, and hasUserAnswers is
        // the other user's side. Each of the four combinations gives one InviteState.
        if (quiz.hasAnswers() && quiz.hasUserAnswers()) {
            inviteState = InviteState.BOTH;
        } else if (quiz.hasAnswers() && !quiz.hasUserAnswers()) {
            inviteState = InviteState.ONLY_YOU;
        } else if (!quiz.hasAnswers() && quiz.hasUserAnswers()) {
            inviteState = InviteState.ONLY_USER;
        } else {
            inviteState = InviteState.BOTH_NOT;
        }

        imageLoader.loadImage(quiz.getPictureUrl(), image);
        String titleText = quiz.getTitle();
        String percent;

        if (ownQuiz) {
            // For example, 3 answered out of 10 questions shows "Title 3/10".
            percent = quiz.getAnswersCount() + "/" + quiz.getQuestionCount();
            titleText = titleText + " " + percent;

            // With no answers yet, the take button shows with small title text. Otherwise the
            // button is hidden.
            if (quiz.getAnswersCount() == 0) {
                actionButton.setText(R.string.quiz_take);
                actionButton.setOnClickListener(cardClickListener);
                setBackgroundColorRes(actionButton, R.color.Quiz_Widget_Action_Bg);
                showSmallText();
            } else {
                showLargeText();
            }

            // tint our quiz based on its background
            tintBackground(root, Color.parseColor(quiz.getPictureBackground()));
            title.setTextColor(getResources().getColor(R.color.Quiz_Widget_Text));
            restoreColors();
            invitationLabel.setVisibility(View.INVISIBLE);

        } else {
            // For example, a matching percent of 75 shows "Title 75%".
            percent = quiz.getMatchingPercent() + "%";
            titleText = titleText + " " + percent;

            // Large text hides the button. That happens when both sides answered, or when only the
            // current user did and an invite cannot or need not be sent.
            if (inviteState == InviteState.BOTH ||
                    (inviteState == InviteState.ONLY_YOU && (!quiz.isInviteAvailable() || quiz.isInvited()))) {
                showLargeText();
            } else {
                showSmallText();
            }

            // Invite is offered only while the other user has no answers, an invite is available
            // and none was sent. Any state that matches neither branch has already hidden the
            // button through showLargeText.
            if ((inviteState == InviteState.ONLY_YOU || inviteState == InviteState.BOTH_NOT)
                    && quiz.isInviteAvailable() && !quiz.isInvited()) {
                actionButton.setText(R.string.quiz_invite);
                actionButton.setOnClickListener(inviteClickListener);
            } else if (inviteState == InviteState.ONLY_USER || inviteState == InviteState.BOTH_NOT) {
                actionButton.setText(R.string.quiz_take);
                actionButton.setOnClickListener(cardClickListener);
            }

            // The card is grayed out only when neither side answered. The else branch undoes the
            // gray state, so rebinding to another quiz does not keep it.
            if (inviteState == InviteState.BOTH_NOT) {
                setBackgroundColorRes(actionButton, R.color.Quiz_Widget_Action_NoAnswers_Bg);
                title.setTextColor(getResources().getColor(R.color.Quiz_Widget_Action_Inactive_Text));
                setBackgroundColorRes(root, R.color.Quiz_Widget_Grayed_Bg);
                grayOut();
            } else {
                setBackgroundColorRes(actionButton, R.color.Quiz_Widget_Action_Bg);
                title.setTextColor(getResources().getColor(R.color.Quiz_Widget_Text));
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                tintBackground(root, Color.parseColor(quiz.getPictureBackground()));
                restoreColors();
            }

            // INVISIBLE rather than GONE keeps the label's space, so the card does not shift when
            // an invite is sent.
            invitationLabel.setVisibility(quiz.isInvited() ? View.VISIBLE : View.INVISIBLE);
        }

        title.setText(titleText);
    }

    private void showSmallText() {
        actionButton.setVisibility(VISIBLE);

        // This local size shadows the card-size field. It is a text size in pixels, hence
        // COMPLEX_UNIT_PX.
        int size = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Text_Secondary_Size);
        int height = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Text_Secondary_Height);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        title.setHeight(height);
    }

    private void showLargeText() {
        actionButton.setVisibility(GONE);

        int size = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Text_Main_Size);
        int height = getResources().getDimensionPixelSize(R.dimen.Quiz_Widget_Text_Main_Height);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        title.setHeight(height);
    }

    MsServerActionListener serverActionListener = new QuizWidgetServerListener(this);

    /**
     * Receives every SendQuizInviteMsAction while the widget is attached. Only a successful result
     * that lists this quiz's id changes the card.
     */
    public void onMsServerAction(SendQuizInviteMsAction action) {
        if (action.isSuccess() && !ownQuiz) {
            for (Integer id : action.getIds()) {
                if (quiz.getId() == id) {
                    quiz.setInvited(true);
                    invitationLabel.setVisibility(VISIBLE);
                    showLargeText();
                }
            }
        }
    }

    /**
     * Leaves a view without a background unchanged.
     */
    private void setBackgroundColorRes(View view, @ColorRes int colorRes) {
        if (view.getBackground() != null) {
            tintBackground(view, getResources().getColor(colorRes));
        }
    }

    /**
     * Only shape, gradient and plain color backgrounds are recolored. Any other drawable is left
     * as it is.
     */
    private void tintBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
        }
    }

    private void grayOut() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the picture grayscale, and alpha 180 of 255 dims it.
        matrix.setSaturation(0);
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);
        image.setAlpha(180); // Set transparency, 0 = fully transparent, 255 = opaque (default)
    }

    private void restoreColors() {
        image.setColorFilter(null);
        image.setAlpha(255); // 0 = transparent, 255 = opaque (default)
    }
}
