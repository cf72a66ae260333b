/*
 * Tests editing the signed-in member's own profile in MainActivity under Robolectric against a
 * local DatingApiServer holding ann and bob. It covers text fields, birthday, one property and the
 * screen name. It also covers adding photos from the gallery, Facebook and Instagram, and setting
 * a primary photo and removing one. Each test navigates, acts on views and dialogs, then polls
 * with waitFor until the screen and ann's server-side StubUser agree. dialog finds a shown
 * fragment of a given type, text reads a TextView by id, and StatusLog records Facebook status
 * events from the app's event bus.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.InstagramManager;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.AddPhotoMenuDialog;
import com.galbeto.multisite.ui.dialogs.DatePickerFragment;
import com.galbeto.multisite.ui.dialogs.MessageDialog;
import com.galbeto.multisite.ui.dialogs.TextEditHost;
import com.galbeto.sdk.events.FacebookStatusEvent;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.ui.dialog.InstagramLoginDialog;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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
        // Bob exists only so that renaming ann to "bob" collides with a taken name.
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
    public void ownProfileEditsDescriptionBirthdayProfessionAndPropertyOnTheServer() throws Exception {
        // The side menu's header opens the own profile.
        activity.findViewById(R.id.header_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The header click must have put an OwnProfileFragment in the main content, or this cast
        // fails.
        OwnProfileFragment profile = (OwnProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        TextView description = (TextView) profile.getView().findViewById(R.id.own_profile_description);
        assertTrue(text(R.id.own_profile_name).startsWith("ann, "));

        description.performClick();
        // The description editor is a platform AlertDialog, so ShadowDialog finds it; the fragment
        // dialogs below are found by dialog() instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_description_text)).setText("Likes long walks");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The description view captured before the edit is the one that changes, so the profile
        // updates this view in place.
        waitFor(() -> "Likes long walks".equals(description.getText().toString()));
        assertEquals("Likes long walks", server.getUser("1001").toJson(true).get("description").getAsString());

        activity.findViewById(R.id.own_profile_birthday).performClick();
        waitFor(() -> dialog(DatePickerFragment.class) != null);
        View picker = dialog(DatePickerFragment.class).getView();
        WheelView years = (WheelView) picker.findViewById(R.id.date_picker_wheel_year);
        // Two years before the preselected year: ann's 1990 birthday year becomes 1988.
        years.setCurrentItem(years.getCurrentItem() - 2, false);
        // The 31st, then April: the day becomes the 30th.
        ((WheelView) picker.findViewById(R.id.date_picker_wheel_day)).setCurrentItem(30, false);
        ((WheelView) picker.findViewById(R.id.date_picker_wheel_month)).setCurrentItem(3, false);
        // The wheel indexes are zero-based: day index 30 is the 31st and month index 3 is April.
        // The picker then clamps the day to 30.
        picker.findViewById(R.id.dialog_positive_button).performClick();
        // 1988-04-30 combines the year moved back two with the clamped day, and the server holds
        // the same date.
        waitFor(() -> "1988-04-30".equals(text(R.id.own_profile_birthday)));
        assertEquals("1988-04-30", ann.toJson(true).get("birthday").getAsString());

        activity.findViewById(R.id.own_profile_profession).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_description_text)).setText("12");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "12".equals(text(R.id.own_profile_profession)));
        // Stored on the server as the "profession" property, with the text exactly as typed.
        assertEquals("12", ann.getProperties().get("profession"));

        // The sixth row is the hair colour; the third value is light brown, id 2.
        ViewGroup properties = (ViewGroup) profile.getView().findViewById(R.id.own_profile_properties);
        properties.getChildAt(5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Waits on the server's stored id first, then on the row's value view, its second child,
        // which shows the label.
        waitFor(() -> "2".equals(ann.getProperties().get("haircol")));
        waitFor(() -> "Light brown".equals(((TextView) ((ViewGroup) properties.getChildAt(5)).getChildAt(1)).getText().toString()));
        // The description set earlier survives the property change.
        assertEquals("Likes long walks", description.getText().toString());
    }

    @Test
    public void screenNameChangesAndATakenNameShowsTheServersMessage() throws Exception {
        app.getMainNavigator().showOwnProfile();
        shadowOf(Looper.getMainLooper()).idle();

        rename("annie");
        waitFor(() -> text(R.id.own_profile_name).startsWith("annie, "));
        assertEquals("annie", ann.getScreenname());
        // The side menu header follows the rename too, without the drawer being opened.
        assertTrue(text(R.id.side_menu_header_name).startsWith("annie, "));

        rename("bob");
        waitFor(() -> dialog(MessageDialog.class) != null);
        // The message dialog shows the server's text for a taken name.
        assertEquals("The screen name bob is taken", ((TextView) dialog(MessageDialog.class).getView().findViewById(R.id.dialog_message)).getText().toString());
        // The refused rename leaves the server's name at "annie".
        assertEquals("annie", ann.getScreenname());
    }

    @Test
    public void galleryPhotoIsUploadedAndShownOnTheOwnProfile() throws Exception {
        app.getMainNavigator().showOwnProfile();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.own_profile_add_photo).performClick();
        waitFor(() -> dialog(AddPhotoMenuDialog.class) != null);
        dialog(AddPhotoMenuDialog.class).getView().findViewById(R.id.add_photo_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery option starts a pick of the external images URI for a result. Robolectric
        // records that intent instead of starting anything.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // Three bytes are registered as the content behind the chosen URI, so the app can read
        // them when the result arrives.
        shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        // "Photos (1)" marks the upload as done.
        waitFor(() -> "Photos (1)".equals(text(R.id.own_profile_photos)));
        // The uploaded photo's URL comes from the server, and it becomes the cached user's primary
        // photo.
        String url = ann.photosJson().get(0).getAsJsonObject().get("fullsize_url").getAsString();
        assertEquals(url, app.getUserManager().getCurrentUser().getPrimaryPhoto().getFullSizeUrl());
        // Fetches the stored photo over HTTP to show the server serves some bytes at that URL.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getInputStream().readAllBytes().length > 0);
    }

    @Test
    public void ownPhotosPagerMakesAPhotoPrimaryAndRemovesOne() throws Exception {
        ann.addPhoto(server.storePhoto(new byte[]{1}));
        // storePhoto returns a photo URL; addPhoto returns the new photo's id, used below to open
        // and check the pager.
        int second = ann.addPhoto(server.storePhoto(new byte[]{2}));
        app.getMainNavigator().showOwnPhotosPager(String.valueOf(second));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.own_photos_pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        // Opened on the second photo's id, the pager starts at index 1.
        assertEquals(1, pager.getCurrentItem());

        // Acts on the current page, the second photo.
        activity.findViewById(R.id.own_photo_set_primary).performClick();
        waitFor(() -> app.getUserManager().getCurrentUser().getPrimaryPhoto() != null
                && String.valueOf(second).equals(app.getUserManager().getCurrentUser().getPrimaryPhoto().getId()));

        // Only the second photo may remain after removal, so once it is primary, index 1 holds the
        // first photo.
        pager.setCurrentItem(1, false);
        activity.findViewById(R.id.own_photo_remove).performClick();
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, app.getUserManager().getCurrentUser().getPhotoCount());
        assertEquals(1, ann.photosJson().size());
        assertEquals(second, ann.photosJson().get(0).getAsJsonObject().get("photo_id").getAsInt());
    }

    @Test
    public void facebookPhotoIsPickedFromTheAlbumsAndUploaded() throws Exception {
        String first = server.storePhoto(new byte[]{1});
        String second = server.storePhoto(new byte[]{2});
        // The token expires 3600000 ms, one hour, from now, and lists user_photos among its
        // permissions.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-ann", Arrays.asList("email", "user_birthday", "user_photos"),
                new Date(System.currentTimeMillis() + 3600000)));
        // Album a2's photos cannot be read; the photos of a1 are offered all the same.
        GraphRequest.setGraphData("/fb-ann/albums", new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("id", "a1")).put(new JSONObject().put("id", "a2"))));
        GraphRequest.setGraphData("/a1/photos", new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("id", "p1").put("source", first)).put(new JSONObject().put("id", "p2").put("source", second))));
        // The finally block resets the static Facebook token and graph data so later tests do not
        // see them.
        try {
            app.getMainNavigator().showOwnProfile();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.own_profile_add_photo).performClick();
            waitFor(() -> dialog(AddPhotoMenuDialog.class) != null);
            dialog(AddPhotoMenuDialog.class).getView().findViewById(R.id.add_photo_fb).performClick();

            waitFor(() -> dialog(PhotoChooserDialog.class) != null);
            GridView grid = (GridView) dialog(PhotoChooserDialog.class).getView().findViewById(R.id.photo_chooser_grid);
            // Both of a1's photos are offered.
            assertEquals(2, grid.getAdapter().getCount());
            grid.performItemClick(null, 0, 0);
            StatusLog log = new StatusLog();
            // Registered just before the upload, so only the upload's status events are logged.
            app.getEventBus().register(log);
            dialog(PhotoChooserDialog.class).getView().findViewById(R.id.photo_chooser_upload).performClick();

            waitFor(() -> "Photos (1)".equals(text(R.id.own_profile_photos)));
            assertEquals(first, ann.photosJson().get(0).getAsJsonObject().get("fullsize_url").getAsString());
            // The upload is told as a success.
            assertEquals(Arrays.asList(true, true), log.statuses);
        } finally {
            AccessToken.setCurrentAccessToken(null);
            GraphRequest.setGraphData("/fb-ann/albums", null);
            GraphRequest.setGraphData("/a1/photos", null);
        }
    }

    @Test
    public void instagramRefusesAWrongCodeThenAPickedPhotoIsUploadedByUrl() throws Exception {
        String first = server.storePhoto(new byte[]{1});
        String second = server.storePhoto(new byte[]{2});
        // authorize returns the code the server accepts for these two photos.
        String code = server.getInstagram().authorize(Arrays.asList(first, second));
        // Points the Instagram manager's API calls at the local server.
        InstagramManager.getInstance(app).setApiUrl(server.getHostUrl());
        app.getMainNavigator().showOwnProfile();
        shadowOf(Looper.getMainLooper()).idle();

        // A code Instagram did not give is refused: the sign-in opens again, and a second refusal is told.
        activity.findViewById(R.id.own_profile_add_photo).performClick();
        waitFor(() -> dialog(AddPhotoMenuDialog.class) != null);
        dialog(AddPhotoMenuDialog.class).getView().findViewById(R.id.add_photo_instagram).performClick();
        // Two wrong codes: the first reopens the sign-in dialog, which the second call waits for;
        // the second refusal ends with the toast.
        signInToInstagram("wrong");
        signInToInstagram("wrong");
        waitFor(() -> "Could not load photos from Instagram.".equals(ShadowToast.getTextOfLatestToast()));
        // No photo chooser appears after the refusals.
        assertTrue(dialog(PhotoChooserDialog.class) == null);

        activity.findViewById(R.id.own_profile_add_photo).performClick();
        waitFor(() -> dialog(AddPhotoMenuDialog.class) != null);
        dialog(AddPhotoMenuDialog.class).getView().findViewById(R.id.add_photo_instagram).performClick();
        signInToInstagram(code);

        waitFor(() -> dialog(PhotoChooserDialog.class) != null);
        GridView grid = (GridView) dialog(PhotoChooserDialog.class).getView().findViewById(R.id.photo_chooser_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Picks the second photo; its URL is what the server must then hold.
        grid.performItemClick(null, 1, 1);
        dialog(PhotoChooserDialog.class).getView().findViewById(R.id.photo_chooser_upload).performClick();

        waitFor(() -> "Photos (1)".equals(text(R.id.own_profile_photos)));
        assertEquals(second, ann.photosJson().get(0).getAsJsonObject().get("fullsize_url").getAsString());
    }

    /**
     * Sign-in page shown: its redirect carries the code.
     */
    private void signInToInstagram(String code) throws InterruptedException {
        waitFor(() -> dialog(InstagramLoginDialog.class) != null);
        InstagramLoginDialog signIn = (InstagramLoginDialog) dialog(InstagramLoginDialog.class);
        WebView page = (WebView) signIn.getView().findViewById(R.id.instagram_web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "instagram://connect?code=" + code);
        // Waits until the dialog found is no longer this one, either gone or replaced by a new
        // sign-in dialog after a refusal.
        waitFor(() -> dialog(InstagramLoginDialog.class) != signIn);
    }

    private void rename(String name) throws InterruptedException {
        activity.findViewById(R.id.own_profile_name).performClick();
        waitFor(() -> dialog(TextEditHost.class) != null);
        View host = dialog(TextEditHost.class).getView();
        ((EditText) host.findViewById(R.id.confirm_dialog_screenname)).setText(name);
        // Only clicks confirm; each caller waits for its own outcome.
        host.findViewById(R.id.dialog_positive_button).performClick();
    }

    /**
     * Returns the first fragment of the type whose view exists, or null. The view check skips
     * fragments not yet created or already torn down.
     */
    private Fragment dialog(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private String text(int id) {
        // Looks the id up in the whole activity, so it also reaches the side menu's header.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects isSuccess from each FacebookStatusEvent delivered to it, in arrival order.
     */
    public static class StatusLog {
        final List<Boolean> statuses = new ArrayList<>();

        public void onEvent(FacebookStatusEvent event) {
            statuses.add(event.isSuccess());
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls, sleeping 25 ms and idling each time, about 5 s; the condition is then
        // asserted once more.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
