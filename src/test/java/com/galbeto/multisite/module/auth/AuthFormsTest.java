/*
 * Drives the sign-in screen's forms inside MainActivity against the stub API server, which starts
 * with member 1001. Each test fills fields and clicks through AuthFragment's current child form,
 * then waits for the server's answer with short sleeps and main-looper idles. Success is judged by
 * the stored login and by a fresh MainActivity built from the intent the app started. Failure is
 * judged by the dialog or the error text the form shows.
 */
package com.galbeto.multisite.module.auth;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.ui.DialogHelper;
import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthFormsTest {

    private DatingApiServer server;
    private AuthFragment auth;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new DatingApiServer();
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The cast fails if some other fragment sits in the auth container.
        auth = (AuthFragment) activity.getSupportFragmentManager().findFragmentById(R.id.auth_container);
        // Runs pending child transactions so getCurrentFragment has a view before the first test
        // step.
        idle();
    }

    @After
    public void tearDown() {
        // The current access token is shared by the whole process, so a token one test sets would
        // otherwise carry into later tests.
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    @Test
    public void registrationCreatesTheMemberAndStoresItsLogin() throws Exception {
        // The server has no member with this email, so a new one is registered.
        fillRegistration("bob@example.com");

        assertMainScreenOpensFor("bob@example.com");
        // Checks that the server itself holds the new member, not only the app's stored login.
        assertNotNull(server.findUser("bob@example.com"));
    }

    @Test
    public void registrationWithATakenEmailOrPhoneShowsTheServersAnswer() throws Exception {
        // Member 1001 already has this email, so the server refuses and the email dialog appears.
        fillRegistration("ann@example.com");
        awaitDialog(DialogHelper.TAG_EMAIL);
        // Still one member: the refused registration created nobody.
        assertEquals(1, server.getUsers().size());

        // This member has only a phone, so the second try clashes on phone rather than email and
        // gets the general error dialog.
        server.addUser(new StubUser("1002", null, "+447700900123", "secret2", "1985-05-05", "male", "female", "key-1002"));
        fillRegistration("+447700900123");
        awaitDialog(DialogHelper.TAG_ERROR);
        assertEquals(2, server.getUsers().size());
    }

    @Test
    public void theFormsComeInAgainWhenTheSignInScreenIsShownAgain() {
        // Hiding and then showing again replays the screen's entrance. Three seconds of looper
        // time lets its animation finish.
        activity.getSupportFragmentManager().beginTransaction().hide(auth).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(auth).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, auth.fragmentContainer.getVisibility());
        assertEquals(View.GONE, auth.loginAnimationContainer.getVisibility());
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensTheMainScreen() throws Exception {
        View login = showLogin();
        ((EditText) login.findViewById(R.id.input_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();

        assertMainScreenOpensFor("ann@example.com");
    }

    @Test
    public void facebookLoginCreatesTheMemberForTheFacebookUser() throws Exception {
        // The token expires one hour (3600000 ms) from now, so it is still valid during the test.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-42", Arrays.asList("email", "user_birthday"),
                new Date(System.currentTimeMillis() + 3600000L)));
        View login = showLogin();
        login.findViewById(R.id.login_facebook_connect).performClick();

        awaitLogin();
        // Index 1 is the member created after 1001, which relies on getUsers keeping the order of
        // insertion.
        StubUser member = server.getUsers().get(1);
        assertEquals("fb-42", member.getFacebookId());
        // For a Facebook member the stored login is the screen name, not an email.
        assertMainScreenOpensFor(member.getScreenname());
    }

    @Test
    public void loginRefusesTooShortPasswordBeforeSending() {
        View login = showLogin();
        ((EditText) login.findViewById(R.id.input_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc");
        login.findViewById(R.id.login_submit).performClick();

        TextView error = (TextView) login.findViewById(R.id.auth_form_error);
        // No wait is needed here, since the length check sets the error during the click itself.
        assertEquals(auth.getString(R.string.auth_error_password_length, 6, 20), error.getText().toString());
        // The button stays enabled so the field can be fixed and sent again.
        assertTrue(login.findViewById(R.id.login_submit).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        View login = showLogin();
        ((EditText) login.findViewById(R.id.input_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong-one");
        login.findViewById(R.id.login_submit).performClick();

        TextView error = (TextView) login.findViewById(R.id.auth_form_error);
        // The server's message arrives asynchronously, so the test waits for text before
        // comparing.
        awaitText(error);
        assertEquals("Wrong password", error.getText().toString());
    }

    @Test
    public void retrievePasswordSendsANewPasswordToAKnownMember() throws Exception {
        auth.showRetrievePassword();
        idle();
        View form = auth.getCurrentFragment().getView();
        ((EditText) form.findViewById(R.id.retrieve_password_email)).setText("ann@example.com");
        form.findViewById(R.id.retrieve_password_submit).performClick();

        TextView message = (TextView) form.findViewById(R.id.auth_form_error);
        awaitText(message);
        assertEquals("A new password has been sent to ann@example.com", message.getText().toString());
        // The server gave member 1001 a new password, so the old one no longer matches.
        assertNotEquals("secret1", server.findUser("ann@example.com").getPassword());
    }

    @Test
    public void retrievePasswordForAnUnknownEmailShowsTheError() throws Exception {
        auth.showRetrievePassword();
        idle();
        View form = auth.getCurrentFragment().getView();
        ((EditText) form.findViewById(R.id.retrieve_password_email)).setText("nobody@example.com");
        form.findViewById(R.id.retrieve_password_submit).performClick();

        TextView message = (TextView) form.findViewById(R.id.auth_form_error);
        awaitText(message);
        assertEquals("No member with this e-mail or phone", message.getText().toString());
    }

    /**
     * Fills the current registration form, accepts the birthday picker's default date and submits;
     * callers then wait for the outcome. The idle after the birthday click is needed because the
     * picker exists only once that click's transaction has run.
     */
    private void fillRegistration(String email) {
        View form = auth.getCurrentFragment().getView();
        ((EditText) form.findViewById(R.id.registration_email)).setText(email);
        ((EditText) form.findViewById(R.id.registration_password)).setText("secret2");
        form.findViewById(R.id.registration_birthday).performClick();
        idle();
        // The picker lives in the form fragment's child manager under this tag. A null here means
        // the click did not open it, and the next line throws.
        DialogFragment picker = (DialogFragment) auth.getCurrentFragment().getChildFragmentManager().findFragmentByTag("registration_birthday");
        picker.getDialog().findViewById(R.id.dialog_positive_button).performClick();
        idle();
        form.findViewById(R.id.registration_submit).performClick();
    }

    /**
     * Polls up to 100 × 50 ms, about 5 s, for a fragment with this tag in the activity's manager,
     * then asserts that it appeared.
     */
    private void awaitDialog(String tag) throws InterruptedException {
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Returns after about 5 s even if no login was stored; the callers assert afterwards.
     */
    private void awaitLogin() throws InterruptedException {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !app.getLoginManager().hasLoginData(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The sign-in screen gives way, as openNextScreen's cleared task does.
     */
    private void assertMainScreenOpensFor(String login) throws InterruptedException {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        awaitLogin();
        assertEquals(login, app.getLoginManager().getLoginData().getLogin());
        // The old activity is torn down first, leaving the intent it started to be checked.
        controller.pause().stop().destroy();
        // Takes the oldest started intent not yet read, which must target MainActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A new MainActivity built from that intent must show the main layout rather than the
        // sign-in screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.activity_main_root));
    }

    private View showLogin() {
        auth.showLogin();
        idle();
        return auth.getCurrentFragment().getView();
    }

    /**
     * Child transactions run first, so form changes are applied before the looper runs what they
     * posted.
     */
    private void idle() {
        auth.getChildFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to about 5 s and returns even if the text is still empty, which leaves the
     * assertion to fail.
     */
    private void awaitText(TextView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
