package com.galbeto.multisite.ui.fragment.settings;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.MessageDialog;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.addUser(ann);
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> app.getUserManager().getCurrentUser() != null);
        app.getMainNavigator().showSettings();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordNeedsTheCurrentOneAndBecomesTheStoredLogin() throws Exception {
        click(R.id.settings_password);
        type(R.id.change_password_old, "wrong");
        type(R.id.change_password_new, "secret9");
        click(R.id.change_password_save);
        assertEquals("The current password is wrong", errorShown());
        assertEquals("secret1", ann.getPassword());

        type(R.id.change_password_old, "secret1");
        click(R.id.change_password_save);
        waitFor(() -> "secret9".equals(ann.getPassword()));
        waitFor(() -> "secret9".equals(app.getLoginManager().getLoginData().getPassword()));
    }

    @Test
    public void emailTakenByAnotherMemberIsRefusedAndAFreeOneIsTheNewLogin() throws Exception {
        click(R.id.settings_email);
        type(R.id.change_email_text, "bob@example.com");
        click(R.id.change_email_save);
        assertEquals("The e-mail bob@example.com is taken", errorShown());

        type(R.id.change_email_text, "ann2@example.com");
        click(R.id.change_email_save);
        waitFor(() -> "ann2@example.com".equals(ann.getEmail()));
        waitFor(() -> "ann2@example.com".equals(app.getLoginManager().getLoginData().getLogin()));
    }

    @Test
    public void logOutRowBringsBackSignIn() {
        click(R.id.settings_logout);
        assertFalse(app.getLoginManager().hasLoginData());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    private String errorShown() throws InterruptedException {
        waitFor(() -> dialog(MessageDialog.class) != null);
        Fragment dialog = dialog(MessageDialog.class);
        String message = ((TextView) dialog.getView().findViewById(R.id.dialog_message)).getText().toString();
        ((MessageDialog) dialog).dismiss();
        idle();
        return message;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Fragment dialog(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
