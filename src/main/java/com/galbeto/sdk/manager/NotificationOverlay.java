/*
 * Shows in-app notifications one at a time in a FrameLayout added to the attached activity's
 * window through the WindowManager. enqueue adds an entry to pending and shows it at once only
 * when the container is in a window and empty; otherwise it waits. showNext sorts and trims
 * pending with prune, displays the head and posts HideNotificationRunnable to animate it out after
 * 5500 ms. The hide runnable, animation listener, comparator and showNextRunnable all hold this
 * overlay and read its fields. One instance lives in a static field, and a reset event from the
 * event bus clears pending and posts showNextRunnable.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.fragment.MatchesFragment;
import com.galbeto.sdk.ui.fragment.ScreenFragment;
import com.galbeto.sdk.ui.widget.notification.NotificationView;
import com.galbeto.sdk.ui.widget.notification.NotificationViewFactory;
import com.galbeto.sdk.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationOverlay {
    /**
     * Null until the first enqueue, or an attach while entries wait; set back to null when a
     * different activity is attached.
     */
    protected ViewGroup container;
    /**
     * Waiting entries; showNext reorders and trims it with prune before taking the head.
     */
    protected List<NotificationData> pending = new ArrayList<>();

    /**
     * Built with this overlay so the comparator can call isMailLike.
     */
    private Comparator<NotificationData> sortComparator = new NotificationComparator(this);

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that built the overlay; hide and show posts run there.
     */
    protected Handler handler;
    /**
     * Most recently displayed view; HideNotificationRunnable animates it out.
     */
    protected NotificationView currentView;
    private Runnable hideRunnable = new HideNotificationRunnable(this);

    private Animation.AnimationListener animationListener = new NotificationAnimationListener(this);

    protected DatingApplication app;
    protected MainActivity activity;
    protected Context context;

    protected WindowManager windowManager;
    /**
     * Creates the instance on the first call; later calls return it and ignore the context passed.
     */
    public static NotificationOverlay getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationOverlay(context);
        }
        return instance;
    }

    protected NotificationOverlay(Context context) {
        this.context = context;
        // The application context must be a DatingApplication, or the cast throws
        // ClassCastException.
        app = (DatingApplication) context.getApplicationContext();
        notificationManager = app.getNotificationManager();
        viewFactory = notificationManager.getNotificationViewFactory();

        // Subscribes for NotificationsResetEvent, delivered to onEvent below.
        app.getEventBus().register(this, NotificationsResetEvent.class, new Class[0]);

        // Starts from the application's window manager; attachActivity replaces it with the
        // activity's.
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

        handler = new Handler();
    }

    /**
     * On reset, drops waiting entries and posts showNextRunnable to the handler instead of running
     * it here.
     */
    public void onEvent(NotificationsResetEvent event) {
        pending.clear();
        handler.post(showNextRunnable);
    }

    /**
     * Null entries are ignored.
     */
    public void enqueue(NotificationData notif) {
        if (notif == null) {
            return;
        }

        if (container == null) {
            // Without a live activity the new container is not added to any window, so getParent()
            // stays null below and the entry only waits.
            createContainer();
        }

        pending.add(notif);

        // A new entry is shown at once only when the container is in a window and nothing is on
        // screen. Otherwise it waits in pending.
        if (container.getChildCount() == 0 && container.getParent() != null) {
            showNext();
        }
    }

    /**
     * The container stays in its window but has no children, so updateContainerVisibility sets it
     * to GONE.
     */
    public synchronized void clear() {
        if (container != null) {
            container.removeAllViews();
            updateContainerVisibility();
        }
        pending.clear();
    }

    /**
     * Trace: five pending entries after sorting keep indices 0 to 3 and drop index 4, then the
     * second pass trims by type.
     */
    protected void prune() {
        Collections.sort(pending, sortComparator);
        // Entries are gathered first and removed afterwards, so the indices stay valid while the
        // loop runs.
        List<NotificationData> toRemove = new ArrayList<>();
        // Drop everything past the fourth entry, entries for the screen already shown,
        // and entries without a sender unless they are mail
        for (int i = 0; i < pending.size(); i++) {
            NotificationData notification = pending.get(i);
            // Positions are taken after sorting; a sender-less entry survives only when its type
            // is MAIL.
            if (i > 3 || isVisibleOnCurrentScreen(notification)
                || (notification.getSenderId() == null && notification.getType() != NotificationType.MAIL)) {
                toRemove.add(notification);
            }
        }
        pending.removeAll(toRemove);
        // The list is reused for the second pass.
        toRemove.clear();
        // Keep at most one notification that is not mail-like
        int mailTypeNotifications = 0;
        // The counter grows only on non-mail-like entries, but the check runs for every entry: for
        // chat, mail, chat, mail the third pushes it to 2, so the third and fourth are both
        // dropped.
        for (int i = 0; i < pending.size(); i++) {
            NotificationData notification = pending.get(i);
            if (!isMailLike(notification)) {
                mailTypeNotifications++;
            }
            if (mailTypeNotifications > 1) {
                toRemove.add(notification);
            }
        }
        pending.removeAll(toRemove);
    }

    Runnable showNextRunnable = new ShowNotificationsRunnable(this);

    /**
     * True when the entry concerns what the activity already shows: a chat, mail, wink or
     * show-mail entry whose sender is the open chat's user, or a show-matches entry while the
     * current fragment's simple class name equals MatchesFragment.TAG; activity must be attached.
     */
    protected boolean isVisibleOnCurrentScreen(NotificationData notification) {
        // Without a current fragment no screen is shown yet.
        ScreenFragment fragment = activity.getCurrentFragment();
        if (fragment == null) {
            return false;
        }
        // The tag is the fragment's simple class name, checked against MatchesFragment.TAG.
        String tag = fragment.getClass().getSimpleName();

        boolean isVisible = false;
        switch (notification.getType()) {
            case CHAT:
            case MAIL:
            case WINK:
            case SHOW_MAIL:
                isVisible = isCurrentChatNotification(fragment, tag, notification);
                break;

            case SHOW_MATCHES:
                isVisible = MatchesFragment.TAG.equals(tag);
                break;

            // Any other type never counts as visible.
            default:
                break;
        }

        return isVisible;
    }

    /**
     * True only for a CommunicationsFragment with an open chat whose user id equals the entry's
     * non-null sender id.
     */
    protected boolean isCurrentChatNotification(BaseFragment fragment, String tag, NotificationData notification) {
        boolean isCurrentChat = false;
        if (fragment instanceof CommunicationsFragment && notification.getSenderId() != null) {
            CommunicationsFragment communicationsFragment = (CommunicationsFragment) fragment;
            CommunicationsChat chat = communicationsFragment.getChat();
            if (chat != null) {
                isCurrentChat = notification.getSenderId().equals(chat.getUserId());
            }
        }

        return isCurrentChat;
    }

    /**
     * Mail, wink and show-mail count as mail-like; the type field is read directly and must be
     * non-null for equals.
     */
    final boolean isMailLike(NotificationData n) {
        return n.type.equals(NotificationType.MAIL) || n.type.equals(NotificationType.WINK) || n.type.equals(NotificationType.SHOW_MAIL);
    }

    protected void scheduleHide() {
        // Each call adds its own delayed post; the runnable reads currentView when it fires, not
        // when posted.
        handler.postDelayed(hideRunnable, 5500);
    }

    /**
     * Does nothing to pending when it is empty, and trimming can also leave nothing to show.
     */
    protected void showNext() {
        if (pending.size() > 0) {
            prune();

            // The first pruned entry is shown; the rest wait until its view is removed.
            if (pending.size() > 0) {
                NotificationData n = pending.get(0);
                displayNotification(n);
                // remove(Object) drops the first equal element, which is index 0 itself.
                pending.remove(n);
            }
        }

        // Runs even when nothing is pending, so an empty container is hidden; a reset before the
        // first notification finds no container yet.
        if (container != null) {
            updateContainerVisibility();
        }
    }

    /**
     * Must run before any entry can be shown: createContainer adds the container to a window only
     * when a live activity is set.
     */
    public void attachActivity(MainActivity a) {
        // A container stays in the window it was added to; another activity gets its own, at
        // once when entries wait, else on the next enqueue.
        if (a != activity) {
            container = null;
        }
        this.activity = a;
        // Later containers are added to this activity's window.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (container == null && !pending.isEmpty()) {
            createContainer();
            showNext();
        }
    }

    protected void displayNotification(NotificationData n) {
        // The view factory comes from the notification manager at construction.
        NotificationView v = viewFactory.createView(n);

        // One listener object is shared by every view shown.
        v.setAnimationListener(animationListener);

        container.addView(v);
        v.animateIn();

        scheduleHide();

        // Set after scheduleHide; the hide fires 5500 ms later on the handler, so by then
        // currentView is this view unless another display replaced it.
        currentView = v;
    }

    /**
     * Needs a non-null container; the container is VISIBLE with children and GONE without.
     */
    protected void updateContainerVisibility() {
        boolean hasChildren = container.getChildCount() > 0;
        container.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
    }

    protected void createContainer() {

        // Built on the application context, so it is not tied to one activity's context.
        container = new FrameLayout(app);

        // Without a live activity, the container exists but is not added to a window; its entries
        // wait for the next activity attached.
        if (activity != null && !activity.isDestroyed()) {
            // Added to the activity's window manager with the overlay layout parameters.
            windowManager.addView(container, createLayoutParams());
            container.removeAllViews();
        }
    }

    /**
     * Places the container at the left edge below LayoutUtils' top offset, full display width and
     * available height; it takes no focus, lets touches outside it reach windows behind, lays out
     * against the whole screen, and uses a translucent format.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = 0;
        lp.y = LayoutUtils.getTopOffset(context);
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = LayoutUtils.getAvailableHeight(context);

        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                   WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        lp.format = PixelFormat.TRANSLUCENT;
        return lp;
    }

    protected static NotificationOverlay instance;

    /**
     * Source of the view factory used for every displayed entry.
     */
    protected NotificationManager notificationManager;

    /**
     * Turns each entry into the NotificationView that is added to the container.
     */
    private NotificationViewFactory viewFactory;
}
