package com.galbeto.multisite.ui.fragment.own;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.MessageDialog;
import com.galbeto.multisite.ui.dialogs.TextEditHost;
import com.galbeto.sdk.model.LoginData;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OwnProfileScreenTest {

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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownProfileEditsDescriptionAndPropertyOnTheServer() throws Exception {
        app.getMainNavigator().showOwnProfile();
        shadowOf(Looper.getMainLooper()).idle();
        OwnProfileFragment profile = (OwnProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        TextView description = (TextView) profile.getView().findViewById(R.id.own_profile_description);
        assertTrue(text(R.id.own_profile_name).startsWith("ann, "));

        description.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_description_text)).setText("Likes long walks");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Likes long walks".equals(description.getText().toString()));
        assertEquals("Likes long walks", server.getUser("1001").toJson(true).get("description").getAsString());

        // The sixth row is the hair colour; the third value is light brown, id 2.
        ViewGroup properties = (ViewGroup) profile.getView().findViewById(R.id.own_profile_properties);
        properties.getChildAt(5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(() -> "2".equals(ann.getProperties().get("haircol")));
        waitFor(() -> "Light brown".equals(((TextView) ((ViewGroup) properties.getChildAt(5)).getChildAt(1)).getText().toString()));
        assertEquals("Likes long walks", description.getText().toString());
    }

    @Test
    public void screenNameChangesAndATakenNameShowsTheServersMessage() throws Exception {
        app.getMainNavigator().showOwnProfile();
        shadowOf(Looper.getMainLooper()).idle();

        rename("annie");
        waitFor(() -> text(R.id.own_profile_name).startsWith("annie, "));
        assertEquals("annie", ann.getScreenname());

        rename("bob");
        waitFor(() -> dialog(MessageDialog.class) != null);
        assertEquals("The screen name bob is taken", ((TextView) dialog(MessageDialog.class).getView().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("annie", ann.getScreenname());
    }

    private void rename(String name) throws InterruptedException {
        activity.findViewById(R.id.own_profile_name).performClick();
        waitFor(() -> dialog(TextEditHost.class) != null);
        View host = dialog(TextEditHost.class).getView();
        ((EditText) host.findViewById(R.id.confirm_dialog_screenname)).setText(name);
        host.findViewById(R.id.dialog_positive_button).performClick();
    }

    private Fragment dialog(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
