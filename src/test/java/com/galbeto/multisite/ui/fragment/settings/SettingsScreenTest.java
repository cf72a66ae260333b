/*
 * Drives the settings screen of MainActivity under Robolectric against a stub DatingApiServer,
 * checking both the label the screen shows and what the stub user holds on the server. setUp must
 * run in a fixed order: start the server, add the users, point the app at the server, save a
 * login, build the activity, wait for the sign-in, then open settings from the side menu. Each
 * test then clicks a settings row, fills in a form or dialog and waits for the server's answer.
 * Server replies come back off the main thread, so waitFor keeps polling and running the main
 * looper until the result shows or about 5 seconds pass.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.MessageDialog;
import com.galbeto.sdk.model.LoginData;
import com.rey.material.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final DatingApiServer server = new DatingApiServer();
    /**
     * Kept as a field so tests can read what the server stored for this user, such as password,
     * e-mail and settings.
     */
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.addUser(ann);
        // A second member, so the e-mail test has an address that is already taken.
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // Must come before the activity is built, so that its very first requests go to the stub
        // server.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        // A saved login lets MainActivity sign in by itself when it starts.
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings row only works once the signed-in user is loaded.
        waitFor(() -> app.getUserManager().getCurrentUser() != null);
        // The side menu's Settings row: the header, six screens, then settings.
        ((ListView) activity.getSupportFragmentManager().findFragmentById(R.id.main_drawer).getView()).performItemClick(null, 7, 7);
        // Runs the queued fragment transaction so the content fragment is in place before the
        // check.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SettingsFragment);
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started for this test.
        server.stop();
    }

    @Test
    public void passwordNeedsTheCurrentOneAndBecomesTheStoredLogin() throws Exception {
        click(R.id.settings_password);
        type(R.id.change_password_old, "wrong");
        type(R.id.change_password_new, "secret9");
        click(R.id.change_password_save);
        // errorShown also dismisses the dialog, so the next clicks reach the form and not the
        // dialog.
        assertEquals("The current password is wrong", errorShown());
        // A refused change leaves the server's password as it was.
        assertEquals("secret1", ann.getPassword());

        // Only the old password is typed again; the new field still holds "secret9" from the first
        // try.
        type(R.id.change_password_old, "secret1");
        click(R.id.change_password_save);
        waitFor(() -> "secret9".equals(ann.getPassword()));
        // The stored login must follow the change, or the next automatic sign-in would use the old
        // password.
        waitFor(() -> "secret9".equals(app.getLoginManager().getLoginData().getPassword()));
    }

    @Test
    public void emailTakenByAnotherMemberIsRefusedAndAFreeOneIsTheNewLogin() throws Exception {
        click(R.id.settings_email);
        type(R.id.change_email_text, "bob@example.com");
        click(R.id.change_email_save);
        // The error names the address that was refused.
        assertEquals("The e-mail bob@example.com is taken", errorShown());

        type(R.id.change_email_text, "ann2@example.com");
        click(R.id.change_email_save);
        waitFor(() -> "ann2@example.com".equals(ann.getEmail()));
        // The new address becomes the login, just as the new password does.
        waitFor(() -> "ann2@example.com".equals(app.getLoginManager().getLoginData().getLogin()));
    }

    @Test
    public void logOutRowBringsBackSignIn() {
        click(R.id.settings_logout);
        // Logging out removes the stored login at once, with no server round trip to wait for.
        assertFalse(app.getLoginManager().hasLoginData());
        // Only checks that some activity was started, not which one.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushNotificationSwitchedOffIsSentOnLeaving() throws Exception {
        click(R.id.settings_push);
        ListView list = (ListView) activity.findViewById(R.id.push_notification_settings_list);
        // The rows load from the server, so the test waits for all four before touching one.
        waitFor(() -> list.getChildCount() == 4);
        ((Switch) list.getChildAt(1).findViewById(R.id.push_notification_setting_switcher)).setChecked(false);
        // Nothing is sent when the switch flips; leaving the screen is what sends the list. The
        // expected "1,3,4" lacks only the second of the four entries.
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> "1,3,4".equals(ann.getSettings().get("push")));
    }

    @Test
    public void safeModeAndIncognitoShowTheServersAnswer() throws Exception {
        click(R.id.settings_safe_mode);
        // Index 1 is the second choice in the safe-mode dialog; the server stores it as "2" and
        // the label reads "Full".
        pick(1);
        waitFor(() -> "Safe mode: Full".equals(text(R.id.settings_safe_mode)));
        assertEquals("2", ann.getSettings().get("safemode"));
        assertTrue(app.getSessionController().isSafeModeEnabled());

        click(R.id.settings_incognito);
        // An unpaid member's first click only waits for the server's answer to arrive; the box
        // must stay unticked.
        waitFor(() -> app.getUserManager().getCurrentUser().getIncognitoMode() != null);
        assertFalse(((CheckBox) activity.findViewById(R.id.settings_incognito)).isChecked());
        // Once the member is paid, the same click turns incognito on and the server stores "true".
        ann.setPaid(true);
        click(R.id.settings_incognito);
        waitFor(() -> app.getUserManager().getCurrentUser().getIncognitoMode().isEnabled());
        assertTrue(((CheckBox) activity.findViewById(R.id.settings_incognito)).isChecked());
        assertEquals("true", ann.getSettings().get("incognito"));
    }

    @Test
    public void autoreplyAnswersTheTickedCategoryWithTheTextTyped() throws Exception {
        click(R.id.settings_autoreply);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the list row at position 1 in the autoreply dialog.
        dialog.getListView().performItemClick(null, 1, 1);
        // field finds the first EditText inside the dialog, so the text lands in its only input
        // box.
        field(dialog.getWindow().getDecorView()).setText("Back on Monday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Autoreply: Back on Monday".equals(text(R.id.settings_autoreply)));
        // The contains checks only match the two category objects, not the whole stored value. The
        // chat category holds the typed text with text_id -1; mail stays off with text_id 0.
        assertTrue(ann.getSettings().get("autoreply").contains("\"chat\":{\"text_id\":-1,\"message\":\"Back on Monday\",\"enabled\":true}"));
        assertTrue(ann.getSettings().get("autoreply").contains("\"mail\":{\"text_id\":0,\"enabled\":false}"));
    }

    @Test
    public void languageCountryAndLocationComeFromTheServersLists() throws Exception {
        click(R.id.settings_language);
        pick(1);
        // The server stores the language as its code, while the label shows its name.
        waitFor(() -> "de".equals(ann.getSettings().get("language")));
        assertEquals("Language: Deutsch", text(R.id.settings_language));

        click(R.id.settings_country);
        pick(1);
        waitFor(() -> "Country: Germany".equals(text(R.id.settings_country)));

        click(R.id.settings_location);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The location dialog first lists the places the server returns, with Berlin at the top.
        assertEquals("Berlin", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("20095");
        pick(1);
        waitFor(() -> "Location: Hamburg".equals(text(R.id.settings_location)));
        // The typed post code is what is stored, while the label shows the place picked from the
        // list.
        assertEquals("20095", ann.getSettings().get("post_code"));
    }

    /**
     * Waits for a dialog to be showing, then clicks the row at index, passing index as both
     * position and id.
     */
    private void pick(int index) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    /**
     * Searches depth-first and returns the first EditText in child order, or null if there is
     * none. A view that is not a ViewGroup is returned only when it is itself an EditText.
     */
    private static EditText field(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until a MessageDialog has a view, reads its message, then dismisses it and runs the
     * looper so the dialog is gone before the next step.
     */
    private String errorShown() throws InterruptedException {
        waitFor(() -> dialog(MessageDialog.class) != null);
        Fragment dialog = dialog(MessageDialog.class);
        String message = ((TextView) dialog.getView().findViewById(R.id.dialog_message)).getText().toString();
        ((MessageDialog) dialog).dismiss();
        idle();
        return message;
    }

    /**
     * Runs the looper after the click so the handlers that the click queued on the main thread run
     * before the next check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; nothing is run until the next click.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the first fragment of the given type that has a view. A fragment whose view is not
     * yet made counts as not shown.
     */
    private Fragment dialog(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Runs every task that is due on the Robolectric main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 200 times, 25 ms apart (about 5 seconds), running the looper each round. If the
     * condition is still false, the last assert fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
