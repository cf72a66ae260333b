/*
 * Runs quizzes end to end against a local DatingApiServer: the banner after sign-in, no banner
 * when every quiz is answered, the matching percent and invite on another member's profile, and
 * tap handling in the answers list. setUp registers members 1001 and 1002 and two quizzes of two
 * questions each. Each test seeds answers before signing in, because the app loads them after
 * sign-in. Waiting is done with bounded loops of idle(), each of which sleeps 20 ms and then
 * drains the main looper.
 */
package com.galbeto.multisite.quiz;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;
import tn.multisite.api.actions.quiz.GetQuizQuestionsMsAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final DatingApiServer server = new DatingApiServer();
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private final StubUser bob = new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.addUser(ann);
        server.addUser(bob);
        // Quiz ids 1 and 2, each with a title and two questions.
        server.getQuizzes().addQuiz(1, "Weekends", "Hiking?", "Museums?");
        server.getQuizzes().addQuiz(2, "Food", "Spicy?", "Sweet?");
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // Must come before signIn, which builds the activity that talks to this address.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBannerAfterSignInTakesAQuizAndSavesTheAnswers() throws Exception {
        // Quiz 2 is fully answered, so the banner offers quiz 1 and the answers given below are
        // saved under quiz 1.
        server.getQuizzes().getAnswers("1001", 2).put(1, 1);
        server.getQuizzes().getAnswers("1001", 2).put(2, 1);
        signIn();
        // The banner appears asynchronously after sign-in; the loop allows up to 250 rounds.
        for (int i = 0; i < 250 && activity.findViewById(R.id.take_quiz_btn) == null; i++) {
            idle();
        }

        activity.findViewById(R.id.take_quiz_btn).performClick();
        idle();
        assertTrue(current() instanceof IntroQuizFragment);
        // Once the quiz starts, the banner's container, two levels above the button, is hidden.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.take_quiz_btn).getParent().getParent()).getVisibility());
        activity.findViewById(R.id.quiz_answer_yes).performClick();
        // Advances the main looper clock by a second, so callbacks posted with a delay run before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.quiz_answer_no).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This map is the server's live storage, so the loop waits until it holds both answers.
        Map<Integer, Integer> saved = server.getQuizzes().getAnswers("1001", 1);
        for (int i = 0; i < 250 && saved.size() < 2; i++) {
            idle();
        }

        // Yes is saved as 1 and no as 0.
        assertEquals(Integer.valueOf(1), saved.get(1));
        assertEquals(Integer.valueOf(0), saved.get(2));
        // The answers seeded for quiz 2 are left as they were.
        assertTrue(server.getQuizzes().getAnswers("1001", 2).size() == 2);
    }

    @Test
    public void noBannerWhenEveryQuizIsAnswered() throws Exception {
        for (int quiz = 1; quiz <= 2; quiz++) {
            // Every question of both quizzes has an answer, so there is nothing left to offer.
            server.getQuizzes().getAnswers("1001", quiz).put(1, 0);
            server.getQuizzes().getAnswers("1001", quiz).put(2, 0);
        }
        signIn();
        for (int i = 0; i < 250 && app.getQuizManager().getQuiz(2) == null; i++) {
            idle();
        }
        // Ten more rounds after quiz 2 loads give the banner decision time to run before its
        // absence is asserted.
        for (int i = 0; i < 10; i++) {
            idle();
        }

        assertTrue(app.getQuizManager().getQuiz(2).hasQuestions());
        assertNull(activity.findViewById(R.id.take_quiz_btn));

        // An answer with the questions of quiz 2 alone leaves those of quiz 1 as they were.
        final boolean[] answered = new boolean[1];
        // This listener is registered for GetQuizQuestionsMsAction, and its method sets the flag
        // when the answer arrives.
        app.getConfigManager().register(new Object() {
            public void onMsServerAction(GetQuizQuestionsMsAction action) {
                answered[0] = true;
            }
        }, GetQuizQuestionsMsAction.class);
        app.getConfigManager().requestQuizQuestions(Collections.singletonList(2));
        for (int i = 0; i < 250 && !answered[0]; i++) {
            idle();
        }
        assertTrue(answered[0]);
        // Quiz 1 still has both of its questions.
        assertEquals(2, app.getQuizManager().getQuiz(1).getQuestions().size());
    }

    @Test
    public void profileShowsTheMatchingPercentAndSendsAnInvite() throws Exception {
        // Both members answer question 1 with 1, but only member 1002 answers question 2 with 1;
        // one of two answers matches, and the profile shows 50%.
        server.getQuizzes().getAnswers("1001", 1).put(1, 1);
        server.getQuizzes().getAnswers("1001", 1).put(2, 0);
        server.getQuizzes().getAnswers("1002", 1).put(1, 1);
        server.getQuizzes().getAnswers("1002", 1).put(2, 1);
        RecyclerView list = bobsQuizzes(2);
        TextView percent = (TextView) activity.findViewById(R.id.profile_matching_percent);
        assertEquals("50%\nmatch", percent.getText().toString());
        View food = list.getChildAt(1);
        // Neither member has answered quiz 2, so its row shows 0%.
        assertEquals("Food 0%", ((TextView) food.findViewById(R.id.quiz_title)).getText().toString());
        // The row's action sends an invite; the loop waits for the invitation view to show.
        food.findViewById(R.id.quiz_action).performClick();
        for (int i = 0; i < 250 && food.findViewById(R.id.quiz_invitation).getVisibility() != View.VISIBLE; i++) {
            idle();
        }

        assertEquals(View.VISIBLE, food.findViewById(R.id.quiz_invitation).getVisibility());
        assertTrue(server.getQuizzes().isInvited("1001", "1002", 2));
        // The first row opens the answers of quiz 1, which has two questions.
        list.getChildAt(0).performClick();
        idle();
        RecyclerView answers = (RecyclerView) current().getView().findViewById(android.R.id.list);
        assertEquals(2, answers.getAdapter().getItemCount());
    }

    @Test
    public void onlyAnUnansweredSlotOfTheAnswersTakesATapAndTheListStaysShown() throws Exception {
        // Twelve questions: member 1002 answers all with 1, member 1001 only the odd ones with 0,
        // so the six even ones stay unanswered.
        String[] questions = new String[12];
        for (int q = 1; q <= 12; q++) {
            questions[q - 1] = "Question " + q + "?";
            server.getQuizzes().getAnswers("1002", 3).put(q, 1);
            if (q % 2 == 1) {
                server.getQuizzes().getAnswers("1001", 3).put(q, 0);
            }
        }
        // Quiz 3 is added on the server after its answers are seeded.
        server.getQuizzes().addQuiz(3, "Travel", questions);
        RecyclerView quizzes = bobsQuizzes(3);
        for (int i = 0; i < 250 && (app.getQuizManager().getQuiz(3) == null || !app.getQuizManager().getQuiz(3).hasQuestions()); i++) {
            idle();
        }
        // The third row is quiz 3.
        quizzes.getChildAt(2).performClick();
        idle();
        QuizAnswersFragment answers = (QuizAnswersFragment) current();
        RecyclerView rows = (RecyclerView) answers.getView().findViewById(android.R.id.list);
        assertEquals(12, rows.getAdapter().getItemCount());
        // Scrolled to the end, the rows take the holders of the first ones.
        rows.scrollBy(0, 10000);
        TextView open = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView slot = (TextView) rows.getChildAt(i).findViewById(R.id.my_answer);
            // An unanswered slot reads "ANSWER". performClick returns true only when a listener is
            // set, so only unanswered slots may take a tap; open keeps the last one found.
            boolean unanswered = "ANSWER".equals(slot.getText().toString());
            open = unanswered ? slot : open;
            assertEquals(unanswered, slot.performClick());
        }
        open.performClick();
        // Tapping an unanswered slot opens the overlay.
        assertTrue(answers.isOverlayShowing());
    }

    /**
     * The signed-in member opens bob's profile; its quiz list, laid out, once it holds the count.
     */
    private RecyclerView bobsQuizzes(int count) throws Exception {
        signIn();
        app.getConfigManager().requestUserInfo("1002", "test");
        // Waits for both the signed-in user and profile 1002, up to 250 rounds.
        for (int i = 0; i < 250 && (app.getUserManager().getCurrentUser() == null || app.getUserManager().getProfile("1002") == null); i++) {
            idle();
        }
        app.getMainNavigator().showProfile(app.getUserManager().getProfile("1002"));
        View percent = null;
        // The profile is treated as ready once the matching percent view is visible.
        for (int i = 0; i < 250 && (percent == null || percent.getVisibility() != View.VISIBLE); i++) {
            idle();
            percent = activity.findViewById(R.id.profile_matching_percent);
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.quiz_list);
        // Waits for the quiz adapter to hold at least count rows, then lays the list out at
        // 480x400 so that its children exist.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list;
    }

    private void signIn() throws Exception {
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        // setup() resumes MainActivity, which starts signing in with the saved login.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static void idle() throws InterruptedException {
        // The sleep gives the server's threads time to reply before the main looper is drained.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
