/*
 * A horizontally scrolling list of one user's quizzes with a dot page indicator. loadQuizzes
 * stores the user id and asks ConfigManager for that user's quizzes. While the view is attached it
 * is registered for GetQuizesMsAction results. Each result for the stored user is filtered, given
 * cached questions from QuizManager, and installed in a new adapter; the dots are rebuilt after
 * the next layout. The view stays hidden until a result arrives.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.payment.ui.decorators.SpacingItemDecoration;

import java.util.Iterator;
import java.util.List;

import tn.multisite.api.actions.quiz.GetQuizesMsAction;
import tn.multisite.api.data.quiz.Quiz;

public class QuizHorizontalList extends LinearLayout {
    /**
     * Registration follows window attachment, so results are delivered only while the view is
     * attached.
     */
    private ConfigManager actionManager;
    private QuizManager quizManager;
    private int itemWidth;
    private String userId;
    private int itemSpacing;
    private LinearLayoutManager layoutManager;

    RecyclerView list;
    QuizPageIndicator pageIndicator;

    public QuizHorizontalList(Context context) {
        super(context);

        initViews();
    }

    public QuizHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public QuizHorizontalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        actionManager.register(this, GetQuizesMsAction.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        actionManager.unregister(this);
    }

    private void initViews() {
        DatingApplicationMS app = (DatingApplicationMS) getContext().getApplicationContext();
        actionManager = app.getConfigManager();
        quizManager = app.getQuizManager();

        inflate(getContext(), LayoutIds.quiz_list, this);

        itemSpacing = getResources().getDimensionPixelOffset(R.dimen.Quiz_Widget_List_Spacing);
        int margin = getResources().getDimensionPixelOffset(R.dimen.Quiz_List_Margin);

        int padding = getResources().getDimensionPixelOffset(R.dimen.BnProfile_Tablet_Padding_Side);
        // Item width fits two columns. For example, a 1080 px display with 24 px side padding, 16
        // px spacing and 16 px margin gives screenWidth 1032 and itemWidth (1032 - 16 - 32) / 2 =
        // 492.
        int screenWidth = getResources().getDisplayMetrics().widthPixels - padding * 2;

        // 2 is columns to show
        itemWidth = (screenWidth - itemSpacing - margin * 2) / 2;

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        list = (RecyclerView) findViewById(R.id.quiz_list);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.addItemDecoration(new SpacingItemDecoration(itemSpacing));

        pageIndicator = (QuizPageIndicator) findViewById(R.id.quiz_page_indicator);
        pageIndicator.setRecyclerView(list);
        pageIndicator.setDotDrawable(R.drawable.quiz_page_indicator_bg);
        pageIndicator.setSizeRes(R.dimen.Quiz_List_PageIndicator_Size);
        pageIndicator.setSpacingRes(R.dimen.Quiz_List_PageIndicator_Spacing);

        // Hidden until a result with usable quizzes arrives.
        setVisibility(GONE);
    }

    public void onMsServerAction(GetQuizesMsAction action) {
        // Failed, null or empty responses leave the current list and visibility untouched.
        if (!action.isSuccess() || action.getResponse().getData() == null || action.getResponse().getData().isEmpty())
            return;


        // loadQuizzes must run before a result arrives, since userId is read here. Results for any
        // other user are ignored.
        if (userId.equals(action.getUserId())) {
            List<Quiz> quizes = action.getResponse().getData();

            for (Iterator<Quiz> it = quizes.iterator(); it.hasNext(); ) {
                Quiz q = it.next();

                // Inactive quizzes and those with a matching percent of -1 are removed in place
                // from the response list. The rest take their questions from QuizManager's cache.
                if (!q.isActive() || q.getMatchingPercent() == -1) {
                    it.remove();
                } else {
                    Quiz quiz = quizManager.getQuiz(q.getId());
                    q.setQuestions(quiz.getQuestions());
                }
            }

            if (quizes != null && !quizes.isEmpty()) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

            // A fresh adapter is set on every matching result, even when filtering left it empty.
            list.setAdapter(new QuizToListAdapter(getContext(), userId, quizes, itemWidth));

            // The listener removes itself, so the dots are rebuilt once per result. This waits
            // until the list has laid out its children, because rebuildDots needs a child's width.
            list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    pageIndicator.rebuildDots();
                }
            });
        }
    }


    public void loadQuizzes(String userId) {
        this.userId = userId;
        actionManager.requestQuizzes(null, userId, true, false, false);
    }
}
