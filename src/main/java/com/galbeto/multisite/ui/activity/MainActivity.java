/*
 * The app's entry screen. On creation it picks one of two layouts by whether login data is stored,
 * and that choice, kept in signedIn, steers the content container, back handling and first-screen
 * logic for the activity's whole life. On the signed-in path it wires the toolbar, the drawer and
 * a one-shot quiz config request. showFirstScreen then runs on every resume and on each
 * profile-changed bus event; it fills the side menu and search once and replays a pending push.
 * Dialog and message calls are passed on to the application's UiUtils.
 */
package com.galbeto.multisite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.gcm.PushReceiver;
import com.galbeto.multisite.module.auth.AuthFragment;
import com.galbeto.multisite.quiz.QuizFullscreenBanner;
import com.galbeto.multisite.ui.NotificationActionHandler;
import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;
import com.galbeto.multisite.ui.fragment.BaseAuthFragment;
import com.galbeto.multisite.ui.fragment.SideMenuFragment;
import com.galbeto.sdk.events.UserProfileChangedEvent;
import com.galbeto.sdk.manager.DrawerController;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.actionbar.ActionBarListener;
import com.galbeto.sdk.util.AppUtils;

import tn.multisite.api.actions.quiz.GetQuizQuestionsMsAction;

/**
 * The launcher. Without stored credentials it shows the sign-in screen; with them, the main
 * screen with its side menu.
 */
public class MainActivity extends com.galbeto.sdk.ui.activity.MainActivity implements ActionBarListener, NotificationActionHandler {
    /**
     * Assigned only in onCreate, so a sign-in or sign-out takes effect only in a new instance of
     * this activity.
     */
    private boolean signedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.checkMainActivity(this);
        DatingApplicationMS app = (DatingApplicationMS) getApplication();
        signedIn = app.getLoginManager().hasLoginData();
        if (signedIn) {
            setContentView(LayoutIds.activity_main);
            Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
            setSupportActionBar(toolbar);
            app.getViewHelper().setupToolbar(toolbar);
            toolbar.setNavigationIcon(new DrawerArrowDrawable(this));
            app.getViewHelper().attachActionBarListener(this);
            app.getDrawerController().attachDrawer((DrawerLayout) findViewById(R.id.activity_main_root));
            // Subscribes this activity to the quiz questions answer, which is handled in
            // onMsServerAction.
            app.getConfigManager().register(this, GetQuizQuestionsMsAction.class);
        } else {
            setContentView(LayoutIds.activity_auth);
            // On recreation the fragment manager restores AuthFragment by itself; adding it again
            // would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.auth_container, new AuthFragment())
                        .commit();
            }
        }
        // Runs on both paths, after the content view is set.
        app.getScreenController().attachActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only from start to stop, so profile events sent while stopped are missed;
        // onResume covers them by calling showFirstScreen.
        getDatingApplication().getEventBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFirstScreen();
    }

    /**
     * Bus callback: the signed-in member is known.
     */
    public void onEvent(UserProfileChangedEvent event) {
        showFirstScreen();
    }

    /**
     * Once the navigator knows this activity and the member is signed in, the side menu and the
     * first screen come.
     */
    private void showFirstScreen() {
        DatingApplicationMS app = (DatingApplicationMS) getApplication();
        // Needs the member loaded and main_content still empty. The empty check keeps repeated
        // resumes and events from pushing the side menu and search a second time.
        if (signedIn && app.getUserManager().getCurrentUser() != null
                && getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
            app.getDrawerController().setFragment(new SideMenuFragment());
            app.getMainNavigator().showSearch();
        }
        // A push's extras are opened once, then the intent is swapped for an empty one so the next
        // resume or event doesn't open them again.
        if (signedIn && getIntent().hasExtra(PushReceiver.EXTRA_ACTION_TYPE)) {
            PushReceiver.open(this, getIntent());
            setIntent(new Intent());
        }
    }

    /**
     * A push's notification tapped while this activity is on top.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent lets the onResume that follows pick up the push extras through
        // showFirstScreen.
        setIntent(intent);
    }

    /**
     * Once the member's quizzes are known, the quiz banner covers the main screen when QuizManager
     * says so. The quiz opens in the container of the banner's id: main_content, found first.
     */
    public void onMsServerAction(GetQuizQuestionsMsAction action) {
        DatingApplicationMS app = (DatingApplicationMS) getApplication();
        // Unregistered on the first answer, so the banner is considered at most once per activity.
        app.getConfigManager().unregister(this);
        if (app.getQuizManager().shouldShowBanner()) {
            QuizFullscreenBanner banner = new QuizFullscreenBanner(this, null);
            // Inserted at child index 1 with full-size layout params, so it covers the first child
            // while any children after it are still drawn above it.
            banner.setId(R.id.main_content);
            ((DrawerLayout) findViewById(R.id.activity_main_root)).addView(banner, 1, new DrawerLayout.LayoutParams(
                    DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring the registration in onStart.
        getDatingApplication().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onNavigationClick() {
        getDatingApplication().getDrawerController().openDrawer();
    }

    /**
     * Drops this activity's config registration, which is still open if the quiz answer never
     * came, and removes its action bar listener.
     */
    @Override
    protected void onDestroy() {
        ((DatingApplicationMS) getApplication()).getConfigManager().unregister(this);
        getDatingApplication().getMainNavigator().getActionBarHelper().removeListener(this);
        super.onDestroy();
    }

    @Override
    public int getContentContainerId() {
        // The navigator places screens in this container: main_content once signed in,
        // auth_container on the sign-in layout.
        return signedIn ? R.id.main_content : R.id.auth_container;
    }

    @Override
    public void onBackPressed() {
        // Back goes first to a BaseAuthFragment that can consume it, then closes an open drawer,
        // and only then reaches the default handling.
        Fragment auth = getSupportFragmentManager().findFragmentById(R.id.auth_container);
        DrawerController drawer = ((DatingApplicationMS) getApplication()).getDrawerController();
        if (auth instanceof BaseAuthFragment && ((BaseAuthFragment) auth).onBackPressed()) {
            return;
        }
        if (signedIn && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        getUiUtils().showMessage(message);
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        getUiUtils().showDialog(dialog, tag);
    }

    @Override
    public void showDialog(String title, MsServerActionListener listener, String tag, String message, DialogButton[] buttons) {
        getUiUtils().showDialog(title, listener, tag, message, buttons);
    }

    @Override
    public void handleNotification(NotificationData notification) {
        getUiUtils().handleNotification(notification);
    }

    private NotificationActionHandler getUiUtils() {
        // The cast requires the application's UiUtils to implement NotificationActionHandler, as
        // UiUtilsMs does; the four methods above just forward to it.
        return (NotificationActionHandler) getDatingApplication().getUiUtils();
    }
}
