/*
 * Caches the current member's active quizzes by id and keeps their questions in step with server
 * results. It registers with ConfigManager for login, quiz-enabled, quiz-list and question
 * results, and with the app event bus for payment and notification-reset events. A successful
 * login triggers the enabled check, and an enabled result sets the flag and requests the user's
 * quizzes. A quiz list merges into the cache and requests questions for every cached id, and the
 * questions result replaces question lists. Other methods read the cache for navigation, random
 * picking and banner decisions.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.quiz.GetQuizQuestionsMsAction;
import tn.multisite.api.actions.quiz.GetQuizesMsAction;
import tn.multisite.api.actions.quiz.IsQuizEnabledMsAction;
import tn.multisite.api.data.quiz.Quiz;
import tn.multisite.api.data.quiz.QuizQuestion;

public class QuizManager {
    /**
     * getInstance creates this on its first call with the context given then. Later calls ignore
     * their context.
     */
    private static QuizManager instance;

    /**
     * Ordered by quiz id, so getNextQuiz walks ids in ascending order and the question request
     * lists them ascending.
     */
    private TreeMap<Integer, Quiz> quizzes = new TreeMap<>();
    private boolean enabled;
    private ConfigManager actionManager;
    private Context context;
    private DatingApplicationMS app;
    private Random random = new Random();

    private final int questionLimit = 6;

    public QuizManager(Context context) {
        this.context = context;
        this.app = (DatingApplicationMS) context.getApplicationContext();
        this.actionManager = app.getConfigManager();
        this.actionManager.register(this, LoginMsAction.class, IsQuizEnabledMsAction.class, GetQuizesMsAction.class, GetQuizQuestionsMsAction.class);

        app.getEventBus().register(this, NotificationsResetEvent.class, PaymentChangedEvent.class);
    }

    public static QuizManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuizManager(context);
        }

        return instance;
    }

    public void onEvent(PaymentChangedEvent e) {
        // Reload quizzes of the current user
        actionManager.requestQuizzes(null, app.getUserManager().getCurrentUserId(), true, false, false);
    }

    public void onEvent(NotificationsResetEvent e) {
        // Emptying the cache makes getQuiz return null, hasUnansweredQuiz false and the next quiz
        // list rebuild it from scratch.
        quizzes.clear();
    }

    public void onMsServerAction(GetQuizesMsAction action) {
        if (!action.isSuccess() || action.getResponse().getData() == null || action.getResponse().getData().isEmpty())
            return;

        List<Quiz> newList = action.getResponse().getData();

        // Only lists fetched without questions are merged. A list fetched with questions still
        // triggers the question request below if the cache is non-empty.
        if (!action.isWithQuestions()) {
            for (Quiz q : newList) {
                Quiz oldQuiz = quizzes.get(q.getId());
                // Inactive quizzes are not added, but a quiz cached earlier stays cached.
                if (q.isActive()) {
                    // Keeping the previously loaded questions avoids an empty quiz until the
                    // question request returns.
                    if (oldQuiz != null)
                        q.setQuestions(oldQuiz.getQuestions());

                    quizzes.put(q.getId(), q);
                }
            }
        }

        if (!quizzes.isEmpty()) {
            ArrayList<Integer> ids = new ArrayList<>(quizzes.keySet());
            actionManager.requestQuizQuestions(ids);
        }
    }

    public void onMsServerAction(GetQuizQuestionsMsAction action) {
        if (!action.isSuccess() || action.getResponse().getData() == null || action.getResponse().getData().isEmpty())
            return;

        HashMap<Integer, HashMap<Integer, String>> data = action.getResponse().getData();

        // The data is keyed by quiz id, then by question id. Every cached quiz in the data has its
        // question list replaced; the others keep theirs.
        for (Map.Entry<Integer, Quiz> quizEntry : quizzes.entrySet()) {
            // Quizzes absent from the response keep their current questions.
            HashMap<Integer, String> map = data.get(quizEntry.getKey());
            if (map == null)
                continue;
            List<QuizQuestion> questions = toQuestions(map);

            quizEntry.getValue().setQuestions(questions);
        }
    }

    public Quiz getQuiz(int id) {
        if (quizzes == null || quizzes.isEmpty())
            return null;

        return quizzes.get(id);
    }

    /**
     * The list follows HashMap iteration order, not question-id order.
     */
    private List<QuizQuestion> toQuestions(HashMap<Integer, String> map) {
        List<QuizQuestion> list = new ArrayList<>();

        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            list.add(new QuizQuestion(entry.getKey(), entry.getValue()));
        }

        return list;
    }

    /**
     * Returns the quiz with the next higher id, wrapping to the lowest. With ids 3, 5 and 9: 5
     * gives 9, 9 gives 3, and 4 gives 5. The cache must be non-empty.
     */
    public Quiz getNextQuiz(int curId) {
        if (quizzes == null)
            return null;

        Map.Entry<Integer, Quiz> next = quizzes.higherEntry(curId);

        if (next == null) {
            next = quizzes.firstEntry();
        }

        return next.getValue();
    }

    /**
     * Once signed in, asks whether the member has quizzes.
     */
    public void onMsServerAction(LoginMsAction action) {
        if (action.isSuccess()) {
            actionManager.request(new IsQuizEnabledMsAction(app.getUserManager().getCurrentUserId()));
        }
    }

    public void onMsServerAction(IsQuizEnabledMsAction action) {
        // Nothing here clears the flag again once it is set.
        if (action.isSuccess() && action.getResponse().getData().isEnabled()) {
            enabled = true;
            actionManager.requestUserQuizzes(action.getUserId(), true, false);
        }
    }

    public boolean isQuizEnabled() {
        // Both the build's feature flag and the server's answer must be true.
        return context.getResources().getBoolean(FeatureFlagIds.Quiz_Enabled) && enabled == true;
    }

    /**
     * Picks uniformly among quizzes with fewer answers than questions. Callers should check
     * hasUnansweredQuiz first: with no candidates, nextInt(0) throws IllegalArgumentException.
     */
    public int pickRandomUnansweredQuizId() {
        ArrayList<Integer> unanswered = new ArrayList<>();

        for (int q : quizzes.keySet()) {
            Quiz quiz = quizzes.get(q);

            if (quiz.getAnswersCount() < quiz.getQuestionCount()) {
                unanswered.add(q);
            }
        }

        return unanswered.get(random.nextInt(unanswered.size()));
    }

    public boolean shouldShowBanner() {
        // A banner needs the banner feature flag, an unpaid profile, and at least one unanswered
        // quiz.
        return app.getResources().getBoolean(FeatureFlagIds.quiz_banners_enabled) &&
                !(((MultisiteManager) app.getProfileManager()).isPaid()) &&
                hasUnansweredQuiz();
    }

    public boolean hasUnansweredQuiz() {
        for (int q : quizzes.keySet()) {
            Quiz quiz = quizzes.get(q);

            if (quiz.getAnswersCount() < quiz.getQuestionCount()) {
                return true;
            }
        }

        return false;
    }
}
