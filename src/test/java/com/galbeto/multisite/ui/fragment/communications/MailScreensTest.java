/*
 * Exercises the mail screens in MainActivity under Robolectric: the conversation list, an open
 * conversation, the side menu's unread counter, flirtcast, and the ice-breaker after a match.
 * signIn clears the PaymentManager singleton and starts a DatingApiServer. It routes every
 * MailHandler, FlirtcastHandler and IceBreakerHandler action to handlers that share one
 * MailHandler, adds three users and signs in as ann. Tests seed mail with mail.deliver, navigate
 * with the app's navigator, and wait through waitFor or list, which poll a condition between
 * looper idles. current, menuCounter and texts read what is on screen.
 */
package com.galbeto.multisite.ui.fragment.communications;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.ui.dialogs.MutualLikeDialog;
import com.galbeto.multisite.ui.dialogs.SendFlirtcastDialog;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.widget.SenderSection;
import com.galbeto.multisite.ui.widget.communication.ChatUserListItem;
import com.galbeto.multisite.ui.widget.communication.PrivateChatListItem;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.widget.communication.MailMessageView;
import com.galbeto.sdk.ui.DialogHelper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.DatingApiServer;
import stubs.server.FlirtcastHandler;
import stubs.server.IceBreakerHandler;
import stubs.server.MailHandler;
import stubs.server.StubUser;
import tn.network.core.models.data.chatrooms.MailType;
import tn.network.core.models.data.profile.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MailScreensTest {

    private final DatingApiServer server = new DatingApiServer();
    /**
     * One MailHandler holds every mailbox. The flirtcast and ice-breaker handlers are given it, so
     * the mail they send appears in the same conversations.
     */
    private final MailHandler mail = new MailHandler();
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private final StubUser bob = new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002");
    /**
     * Cara is female like ann, so bob is the only male user; the flirtcast test relies on that.
     */
    private final StubUser cara = new StubUser("1003", "cara@example.com", null, "secret3", "1992-03-03", "female", "male", "key-1003");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        // Also cleared before start, in case an earlier test left an instance bound to another
        // Application.
        forgetPaymentManager();
        server.start();
        for (String action : MailHandler.ACTIONS) {
            server.addHandler(action, mail);
        }
        for (String action : FlirtcastHandler.ACTIONS) {
            // A new FlirtcastHandler for each action, all wrapping the same mail handler.
            server.addHandler(action, new FlirtcastHandler(mail));
        }
        for (String action : IceBreakerHandler.ACTIONS) {
            server.addHandler(action, new IceBreakerHandler(mail));
        }
        server.addUser(ann);
        server.addUser(bob);
        server.addUser(cara);
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserManager().getCurrentUser() != null;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Cleared after the server stops, so the next test's Application builds its own manager.
        forgetPaymentManager();
    }

    /**
     * The payment manager is a process-wide singleton bound to the Application that made it; each
     * test's Application gets its own.
     */
    private static void forgetPaymentManager() throws Exception {
        // Reflection on the private static field named instance: renaming that field makes this
        // throw NoSuchFieldException.
        Field instance = PaymentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, null);
    }

    @Test
    public void anHtmlMailFromAnotherAppKeepsTheTextOfEachLink() {
        // No server or navigation: the view is built and bound by hand.
        MailMessageView view = new MailMessageView(activity, false);
        view.setHtmlEnabled(true);
        MailMessage mail = new MailMessage();
        mail.setType(MailType.CROSS_IMB);
        mail.setBody("See <a href=\"http://a.example/?x=1&sId=9&y=2\">one</a> and <a href=\"http://b.example/\">two</a>.");
        view.bind(new ChatItem(mail, null));
        // Only each anchor's text survives; the markup and both hrefs, query string included, are
        // gone from the shown body.
        assertEquals("See one and two.", ((TextView) view.findViewById(R.id.chat_message_body_text_view)).getText().toString());
    }

    @Test
    public void conversationsListShowsUnreadCountAndDeleteMovesTheMailsToTrash() throws Exception {
        // deliver takes the sender first and the recipient second, so these are two mails from bob
        // to ann and one from ann to cara.
        mail.deliver(bob, ann, null, "Hello Ann");
        mail.deliver(bob, ann, null, "Are you there?");
        mail.deliver(ann, cara, null, "Hi Cara");

        app.getMainNavigator().showCommunications();
        // Two rows, one per correspondent: bob and cara.
        final RecyclerView list = list(R.id.private_chats_list, 2);

        // Newest first: Ann wrote to Cara last; Bob's two mails are unread.
        assertTrue(texts(list.getChildAt(0)).contains("cara"));
        assertTrue(texts(list.getChildAt(1)).contains("bob"));
        TextView badge = (TextView) list.getChildAt(1).findViewById(R.id.chat_new_message_indicator);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // A history item without an action counts as read.
        ChatUserListItem row = new ChatUserListItem(activity);
        // Bound from JSON alone: a new incoming history entry with no action field.
        row.bind(null, new Gson().fromJson("{\"activity_history\":{\"list\":[{\"isNew\":1,\"type\":\"incoming\"}]}}", Profile.class));
        assertEquals(View.GONE, row.findViewById(R.id.chat_new_message_indicator).getVisibility());

        PrivateChatListItem caraRow = (PrivateChatListItem) list.getChildAt(0);
        // The long click must report handled; only then is the delete button clicked.
        assertTrue(caraRow.getFrontView().performLongClick());
        caraRow.deleteButton.performClick();
        // Waits for the row to leave the adapter, then reopens the list so the count comes from a
        // fresh load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        app.getMainNavigator().showCommunications();
        RecyclerView reloaded = list(R.id.private_chats_list, 1);
        // The extra 300 ms and idle give a late reload time to bring cara's row back before the
        // count is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reloaded.getAdapter().getItemCount());
    }

    @Test
    public void aSenderWithMoreThanAPageOfMailHasTheNextPageCounted() throws Exception {
        // 21 mails from one sender; the badge must count all 21, not just the first page.
        for (int i = 0; i < 21; i++) {
            mail.deliver(bob, ann, null, "Mail " + i);
        }
        app.getMainNavigator().showCommunications();
        final RecyclerView list = list(R.id.private_chats_list, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Laid out inside the condition on every poll, so the first row's views reflect
                // the latest bind before its badge is read.
                list.layout(0, 0, 480, 800);
                return "21".equals(((TextView) list.getChildAt(0).findViewById(R.id.chat_new_message_indicator)).getText().toString());
            }
        });
    }

    @Test
    public void openingAConversationMarksItReadAndSendingMailsTheUser() throws Exception {
        mail.deliver(bob, ann, null, "Hello Ann");
        app.getMainNavigator().showCommunications();
        RecyclerView list = list(R.id.private_chats_list, 1);
        ((PrivateChatListItem) list.getChildAt(0)).getFrontView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row replaces the list with CommunicationsFragmentMs in the main content.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof CommunicationsFragmentMs);
        final RecyclerView messages = list(R.id.chat_messages, 1);
        assertTrue(texts(messages.getChildAt(0)).contains("Hello Ann"));
        // The open chat belongs to bob, the sender of the mail.
        assertEquals("1002", ((CommunicationsFragmentMs) current()).getChat().getUserId());
        // The open smile panel comes back from state that went through a parcel.
        SenderSection sender = (SenderSection) current().getView().findViewById(R.id.sender_section);
        ImageButton smiles = (ImageButton) sender.findViewById(R.id.sender_smiles_button);
        // The smile panel is opened, its state is saved while open, and then it is closed.
        smiles.performClick();
        SparseArray<Parcelable> state = new SparseArray<>();
        sender.saveHierarchyState(state);
        smiles.performClick();
        Parcel parcel = Parcel.obtain();
        parcel.writeSparseArray((SparseArray) state);
        // Rewinds the parcel before reading; without this, readSparseArray starts past the written
        // data.
        parcel.setDataPosition(0);
        // The class loader lets the parcel recreate the saved state's classes. Restoring reopens
        // the panel, so the next click closes it again.
        sender.restoreHierarchyState(parcel.<Parcelable>readSparseArray(SenderSection.class.getClassLoader()));
        smiles.performClick();
        // Back to the smile drawable only if the restore reopened the panel and the third click
        // closed it.
        assertEquals(R.drawable.button_chatroom_smile, shadowOf(smiles.getDrawable()).getCreatedFromResId());
        // A tap on a bubble or on its text reaches the item listener.
        assertTrue(messages.getChildAt(0).performClick());
        assertTrue(messages.getChildAt(0).findViewById(R.id.chat_message_body_text_view).performClick());

        TextView input = (TextView) current().getView().findViewById(R.id.sender_edit_text);
        View send = current().getView().findViewById(R.id.sender_send_message_button);
        // Sending with an empty input brings up the error dialog rather than mailing.
        send.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag(DialogHelper.TAG_ERROR) != null;
            }
        });
        input.setText("Hi Bob");
        send.performClick();
        // The sent mail appears as the second message in the same list, and the input is cleared.
        list(R.id.chat_messages, 2);
        assertTrue(texts(messages.getChildAt(1)).contains("Hi Bob"));
        assertEquals("", input.getText().toString());

        // Back on the list, Bob's mail counts as read.
        app.getMainNavigator().showCommunications();
        list(R.id.private_chats_list, 1);
        // With bob's row the only one, this finds its indicator, hidden now that the mail has been
        // read.
        assertEquals(View.GONE, current().getView().findViewById(R.id.chat_new_message_indicator).getVisibility());
    }

    @Test
    public void sideMenuCountsTheUnreadMailUntilItIsRead() throws Exception {
        mail.deliver(bob, ann, null, "Hello Ann");
        mail.deliver(bob, ann, null, "Are you there?");
        app.getMainNavigator().showCommunications();
        RecyclerView list = list(R.id.private_chats_list, 1);
        app.getDrawerController().openDrawer();
        // Two unread mails from bob give a counter of "2".
        assertEquals("2", menuCounter().getText().toString());
        assertEquals(View.VISIBLE, menuCounter().getVisibility());

        ((PrivateChatListItem) list.getChildAt(0)).getFrontView().performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The counter is hidden with INVISIBLE once read; a GONE counter would not end
                // this wait.
                return menuCounter().getVisibility() == View.INVISIBLE;
            }
        });
    }

    @Test
    public void flirtcastMailsTheChosenTextToTheMembersOfTheOtherGender() throws Exception {
        app.getMainNavigator().showCommunications();
        shadowOf(Looper.getMainLooper()).idle();
        current().getView().findViewById(R.id.send_flirtcast_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SendFlirtcastDialog dialog = (SendFlirtcastDialog) activity.getSupportFragmentManager().findFragmentByTag(SendFlirtcastDialog.TAG);
        final Spinner messages = (Spinner) dialog.getView().findViewById(R.id.flirtcast_message);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The message texts load from the server; the test expects exactly three.
                return messages.getAdapter().getCount() == 3;
            }
        });
        // The third text is chosen; the final assertion compares the mailed body with it.
        messages.setSelection(2);
        dialog.getView().findViewById(R.id.flirtcast_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog removing itself marks the send as finished.
                return activity.getSupportFragmentManager().findFragmentByTag(SendFlirtcastDialog.TAG) == null;
            }
        });

        // Only Bob is a man; the mail to him is in Ann's outbox.
        app.getMainNavigator().showCommunications();
        RecyclerView list = list(R.id.private_chats_list, 1);
        // Extra time so a second conversation, if one arrived late, would be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("bob"));
        // Read from the app's mail manager rather than the screen: the first notification's body
        // is the chosen text.
        assertEquals("Would you like to meet for a coffee?", app.getMailManager().getNotifications().get(0).getBody());
    }

    @Test
    public void aMatchOnTheProfileOffersAnIceBreakerThatMailsTheMatch() throws Exception {
        // Bob already likes ann on the server, so ann's like is a match at once.
        bob.getLiked().add("1001");
        app.getConfigManager().requestUserInfo("1002", "test");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserManager().getProfile("1002") != null;
            }
        });
        app.getMainNavigator().showProfile(app.getUserManager().getProfile("1002"));
        shadowOf(Looper.getMainLooper()).idle();
        // Rebuilds the menu so the profile's like action is present.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_profile_like, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(MutualLikeDialog.TAG);
                // The wait covers both the dialog appearing and its send button becoming enabled.
                return dialog != null && dialog.getView().findViewById(R.id.mutual_like_send).isEnabled();
            }
        });
        activity.getSupportFragmentManager().findFragmentByTag(MutualLikeDialog.TAG).getView().findViewById(R.id.mutual_like_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog closing marks the ice-breaker as sent.
                return activity.getSupportFragmentManager().findFragmentByTag(MutualLikeDialog.TAG) == null;
            }
        });

        app.getMainNavigator().showCommunications();
        RecyclerView list = list(R.id.private_chats_list, 1);
        assertTrue(texts(list.getChildAt(0)).contains("bob"));
        // The ice-breaker's text arrives as the first notification, and the conversation with bob
        // exists.
        assertEquals("We like each other! How about a chat?", app.getMailManager().getNotifications().get(0).getBody());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * The counter of the side menu's communications row: after the header, search and like-or-not.
     */
    private TextView menuCounter() {
        // Idles first so any pending counter update is applied before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.main_drawer).getView();
        // Measured and laid out on every call so the ListView builds its rows. Index 3 is the
        // communications row.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        return (TextView) menu.getChildAt(3).findViewById(R.id.menu_item_counter);
    }

    /**
     * Waits for at least count items, not exactly count, then lays the list out at 480x800 so its
     * rows exist as children. The view is looked up once, before the wait.
     */
    private RecyclerView list(final int id, final int count) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) current().getView().findViewById(id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 100 polls, sleeping 50 ms and idling each time, about 5 s. The condition is called
        // once more for the assertion, so side effects inside it, such as the layout in the
        // 21-mail test, run again.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Same flattening as in the other screen tests: TextView texts in child order, each followed
     * by a space.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }
}
