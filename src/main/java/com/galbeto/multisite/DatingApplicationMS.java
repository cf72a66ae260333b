/*
 * Builds the app's shared managers and tracks whether any of its activities is on screen. A few
 * core objects are made in onCreate in dependency order. Most others are made by their getter the
 * first time it is called and kept for the life of the process, so every caller gets the same
 * instance. The activity lifecycle callbacks count started activities and turn the edges of that
 * count into onAppStart and onAppStop, while every resume and pause is passed on to the event
 * subscriber. clearSession resets the per-user managers.
 */
package com.galbeto.multisite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import com.galbeto.multisite.events.EventSubscriber;
import com.galbeto.multisite.manager.AnalyticsManagerMS;
import com.galbeto.multisite.manager.AnimationManager;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.manager.DrawerControllerMs;
import com.galbeto.multisite.manager.FacebookManagerMs;
import com.galbeto.multisite.manager.FbAudienceNetworkManager;
import com.galbeto.multisite.manager.FlirtCastControllerMs;
import com.galbeto.multisite.manager.LoginManager;
import com.galbeto.multisite.manager.MsEventHandler;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.multisite.manager.ProfileListControllerMs;
import com.galbeto.multisite.manager.RespondentReceivedMailsModel;
import com.galbeto.multisite.manager.ScreenControllerMs;
import com.galbeto.multisite.manager.SearchManagerMs;
import com.galbeto.multisite.manager.SessionControllerMs;
import com.galbeto.multisite.manager.StartupHandler;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.manager.XMPPManagerMs;
import com.galbeto.multisite.quiz.QuizManager;
import com.galbeto.multisite.tasks.TimedTaskScheduler;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.multisite.ui.OnlineStatusHelper;
import com.galbeto.multisite.ui.UiUtilsMs;
import com.galbeto.multisite.ui.ViewFactory;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.manager.AnalyticsTracker;
import com.galbeto.sdk.manager.ChatRoomController;
import com.galbeto.sdk.manager.DrawerController;
import com.galbeto.sdk.manager.EmojiManager;
import com.galbeto.sdk.manager.FacebookPhotoController;
import com.galbeto.sdk.manager.FlirtCastController;
import com.galbeto.sdk.manager.GiftManager;
import com.galbeto.sdk.manager.MailManager;
import com.galbeto.sdk.manager.MatchesManager;
import com.galbeto.sdk.manager.MissedPurchaseManager;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.manager.NotificationOverlay;
import com.galbeto.sdk.manager.PaymentManager;
import com.galbeto.sdk.manager.ProfileListController;
import com.galbeto.sdk.manager.ReferrerManager;
import com.galbeto.sdk.manager.ScreenController;
import com.galbeto.sdk.manager.SessionController;
import com.galbeto.sdk.manager.StickerManager;
import com.galbeto.sdk.manager.SyncManager;
import com.galbeto.sdk.manager.UpdateHandler;
import com.galbeto.sdk.manager.ViewHelper;
import com.galbeto.sdk.manager.VisitorsManager;
import com.galbeto.sdk.manager.WhoLikedMeManager;
import com.galbeto.sdk.manager.WinkManager;
import com.galbeto.sdk.receiver.ADBReceiver;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.NotificationWidgetFabric;
import com.galbeto.sdk.ui.UiUtils;
import com.galbeto.sdk.ui.widget.util.ImageLoader;
import com.galbeto.sdk.util.AppLogger;
import com.galbeto.sdk.util.SystemUtils;

import de.greenrobot.event.EventBus;
import tn.multisite.api.MsServerManager;

/**
 * The application: creates the managers on first use and joins them. The event bus, the server
 * manager, the user manager, the server result handler and the lifecycle subscriber start with
 * the app.
 */
public class DatingApplicationMS extends DatingApplication implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Created first in onCreate because UserManager takes it in its constructor; getEventBus
     * returns the field as is, so it is null if asked for before onCreate.
     */
    private EventBus eventBus;
    private MsEventHandler msEventHandler;
    private EventSubscriber eventSubscriber;
    /**
     * Number of the app's activities between onStart and onStop. It changes only in the lifecycle
     * callbacks below and is the sole input of isInForeground.
     */
    private int startedActivities;

    /**
     * configManager, userManager and searchManager are set in onCreate; the other fields stay null
     * until their getter first builds them.
     */
    private ConfigManager configManager;
    private UserManager userManager;
    private LoginManager loginManager;
    private MultisiteManager multisiteManager;
    private SearchManagerMs searchManager;
    private ViewFactory viewFactory;
    private OnlineStatusHelper onlineStatusHelper;
    private StartupHandler startupHandler;
    private TimedTaskScheduler taskScheduler;
    private FragmentMediator fragmentMediator;
    private SessionController sessionController;
    private ScreenController screenController;
    private DrawerController drawerController;
    private ProfileListController profileListController;
    private FlirtCastController flirtCastController;
    private ChatRoomController chatRoomController;
    private PaymentManager paymentManager;
    private AnalyticsTracker analyticsTracker;
    private ViewHelper viewHelper;
    private FacebookPhotoController facebookPhotoController;

    /**
     * SDK managers, each built by its getter while the field is still null and reused afterwards.
     */
    private ReferrerManager referrerManager;
    private MissedPurchaseManager missedPurchaseManager;
    private ImageLoader imageLoader;
    private EmojiManager emojiManager;
    private SyncManager syncManager;
    private MailManager mailManager;
    private WinkManager winkManager;
    private DatabaseManager databaseManager;
    private StickerManager stickerManager;
    private MatchesManager matchesManager;
    private GiftManager giftManager;
    private NotificationManager notificationManager;
    private VisitorsManager visitorsManager;
    private WhoLikedMeManager whoLikedMeManager;
    private RemarketingManager remarketingManager;
    private UiUtils uiUtils;
    private NotificationWidgetFabric notificationWidgetFabric;
    private DialogHelper dialogHelper;
    private SystemUtils systemUtils;
    private UpdateHandler updateHandler;
    private QuizManager quizManager;

    @Override
    public void onCreate() {
        // The base class's setup runs before any manager here is built.
        super.onCreate();
        // Order matters: the bus and the config manager must exist before UserManager, which takes
        // both, and before SearchManagerMs.
        eventBus = new EventBus();
        // ConfigManager is also the app's MsServerManager, so it exists before anything that sends
        // requests through getMsServerManager.
        configManager = new ConfigManager(this);
        userManager = new UserManager(configManager, eventBus);
        searchManager = new SearchManagerMs(configManager);
        // Built after the eager fields, so getters on this object already return non-null values
        // if these constructors use them.
        msEventHandler = new MsEventHandler(this);
        quizManager = new QuizManager(this);
        eventSubscriber = new EventSubscriber(this);
        // The callbacks are registered before the subscriber's onCreate, so the first activity
        // start reaches onActivityStarted and the counter starts from zero.
        registerActivityLifecycleCallbacks(this);
        eventSubscriber.onCreate();
        registerAdbReceiver();
    }

    /**
     * The debug commands sent from the shell with "adb shell am broadcast -a ACTION".
     */
    private void registerAdbReceiver() {
        // Each action gets the prefix: SHOW_SCREEN, for example, becomes
        // com.galbeto.sdk.SHOW_SCREEN, which is the action name the broadcast must carry.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"TEST_PAYMENT_MODE", "ACTION_BLOCK_INCOMING", "CHANGE_IP_ADDRESS", "SHOW_SCREEN",
                "SHOW_USER", "FILL_FAKE_DATA"}) {
            filter.addAction("com.galbeto.sdk." + action);
        }
        // From Android 13 the form with an export flag is used; marking the receiver exported lets
        // broadcasts sent from the shell reach it. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ADBReceiver(this), filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new ADBReceiver(this), filter);
        }
    }

    @Override
    public boolean isTestBuild() {
        // True when the installed package is debuggable: the debuggable bit is masked out of the
        // application flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void setDebugMode(boolean debug) {
        // Only forwards to AppLogger; nothing here stores the mode.
        AppLogger.setDebug(debug);
    }

    @Override
    public boolean isInForeground() {
        // Zero started activities means the app is in the background, which includes the time
        // before any activity started.
        return startedActivities > 0;
    }

    /**
     * The first of the app's activities came to the front.
     */
    @Override
    public void onAppStart() {
        // Called from onActivityStarted only when the count goes from 0 to 1.
        eventSubscriber.onStart();
    }

    /**
     * The last of the app's activities went to the background.
     */
    @Override
    public void onAppStop() {
        // Called when the count returns to 0. The overlay is cleared first, and then the
        // notification manager schedules its reminders.
        getNotificationOverlay().clear();
        getNotificationManager().scheduleReminders();
    }

    @Override
    public void onAppResume() {
        // Runs on every activity resume, not only the first, so a switch between two activities
        // resumes the subscriber again.
        eventSubscriber.onResume();
    }

    /**
     * Signs out: the stored credentials, the session, the users held and the winks and visits
     * received are dropped.
     */
    @Override
    public void clearSession() {
        // Each getter builds its manager while the field is still null, so a manager that was
        // never used is created here just to be cleared. Credentials go first, then the user data
        // and the session.
        getLoginManager().clear();
        getUserManager().clear();
        getSessionController().resetSession();
        getProfileListController().clear();
        getMatchesManager().clear();
        getWhoLikedMeManager().clear();
        getWinkManager().clear();
        getVisitorsManager().clear();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public ReferrerManager getReferrerManager() {
        if (referrerManager == null) {
            referrerManager = new ReferrerManager(this);
        }
        return referrerManager;
    }

    @Override
    public MissedPurchaseManager getMissedPurchaseManager() {
        if (missedPurchaseManager == null) {
            missedPurchaseManager = new MissedPurchaseManager(this);
        }
        return missedPurchaseManager;
    }

    @Override
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        return imageLoader;
    }

    @Override
    public EmojiManager getEmojiManager() {
        if (emojiManager == null) {
            emojiManager = new EmojiManager(this);
        }
        return emojiManager;
    }

    @Override
    public SyncManager getSyncManager() {
        if (syncManager == null) {
            syncManager = new SyncManager(this);
        }
        return syncManager;
    }

    @Override
    public MailManager getMailManager() {
        if (mailManager == null) {
            // Mail is served by the received-mails model, so callers of getMailManager get that
            // class's behaviour.
            mailManager = new RespondentReceivedMailsModel(this);
        }
        return mailManager;
    }

    @Override
    public WinkManager getWinkManager() {
        if (winkManager == null) {
            winkManager = new WinkManager(this);
        }
        return winkManager;
    }

    @Override
    public synchronized DatabaseManager getDatabaseManager() {
        // The only getter synchronized on the application, so threads that ask at the same moment
        // share one DatabaseManager.
        if (databaseManager == null) {
            databaseManager = new DatabaseManager(this);
        }
        return databaseManager;
    }

    @Override
    public SessionController getSessionController() {
        if (sessionController == null) {
            sessionController = new SessionControllerMs(this);
        }
        return sessionController;
    }

    @Override
    public StickerManager getStickerManager() {
        if (stickerManager == null) {
            stickerManager = new StickerManager(this);
        }
        return stickerManager;
    }

    @Override
    protected ScreenController createScreenController() {
        // Factory hook that makes a new object on each call; getScreenController keeps the first
        // one.
        return new ScreenControllerMs();
    }

    @Override
    protected PaymentManager createPaymentManager() {
        // Comes from the payment module's getInstance, not from a constructor; getPaymentManager
        // calls this only while its field is null.
        return com.galbeto.multisite.payment.manager.PaymentManager.getInstance(this);
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsManagerMS(this);
        }
        return analyticsTracker;
    }

    @Override
    public ChatRoomController getChatRoomController() {
        if (chatRoomController == null) {
            // Chat rooms are served by the XMPP manager.
            chatRoomController = new XMPPManagerMs(this);
        }
        return chatRoomController;
    }

    @Override
    public ProfileListController getProfileListController() {
        if (profileListController == null) {
            profileListController = new ProfileListControllerMs();
        }
        return profileListController;
    }

    @Override
    public MatchesManager getMatchesManager() {
        if (matchesManager == null) {
            matchesManager = new MatchesManager(this);
        }
        return matchesManager;
    }

    @Override
    public ScreenController getScreenController() {
        if (screenController == null) {
            // Goes through the factory hook, so a subclass can supply its own controller.
            screenController = createScreenController();
        }
        return screenController;
    }

    @Override
    public GiftManager getGiftManager() {
        if (giftManager == null) {
            giftManager = new GiftManager(this);
        }
        return giftManager;
    }

    @Override
    public DrawerController getDrawerController() {
        if (drawerController == null) {
            drawerController = createDrawerController();
        }
        return drawerController;
    }

    @Override
    public FlirtCastController getFlirtCastController() {
        if (flirtCastController == null) {
            flirtCastController = new FlirtCastControllerMs(this);
        }
        return flirtCastController;
    }

    @Override
    public AlarmManager getAlarmManager() {
        // Fetched from the system on each call, not cached.
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public NotificationOverlay getNotificationOverlay() {
        // Not cached here; NotificationOverlay hands out the instance.
        return NotificationOverlay.getInstance(this);
    }

    @Override
    public FacebookPhotoController getFacebookPhotoController() {
        if (facebookPhotoController == null) {
            facebookPhotoController = new FacebookManagerMs(this);
        }
        return facebookPhotoController;
    }

    @Override
    public PaymentManager getPaymentManager() {
        if (paymentManager == null) {
            paymentManager = createPaymentManager();
        }
        return paymentManager;
    }

    @Override
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = new NotificationManager(this);
        }
        return notificationManager;
    }

    @Override
    public VisitorsManager getVisitorsManager() {
        if (visitorsManager == null) {
            visitorsManager = new VisitorsManager(this);
        }
        return visitorsManager;
    }

    @Override
    public WhoLikedMeManager getWhoLikedMeManager() {
        if (whoLikedMeManager == null) {
            whoLikedMeManager = new WhoLikedMeManager(this);
        }
        return whoLikedMeManager;
    }

    @Override
    public RemarketingManager getRemarketingManager() {
        if (remarketingManager == null) {
            remarketingManager = new RemarketingManager(this);
        }
        return remarketingManager;
    }

    @Override
    public UiUtils getUiUtils() {
        if (uiUtils == null) {
            uiUtils = new UiUtilsMs(this);
        }
        return uiUtils;
    }

    @Override
    public ViewHelper getViewHelper() {
        if (viewHelper == null) {
            viewHelper = new AnimationManager(this);
        }
        return viewHelper;
    }

    @Override
    public NotificationWidgetFabric getNotificationWidgetFabric() {
        if (notificationWidgetFabric == null) {
            notificationWidgetFabric = new NotificationWidgetFabric(this);
        }
        return notificationWidgetFabric;
    }

    @Override
    public MainNavigator getMainNavigator() {
        // The fragment mediator also serves as the main navigator, so both getters return the same
        // object.
        return getFragmentMediator();
    }

    @Override
    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this);
        }
        return dialogHelper;
    }

    @Override
    protected DrawerController createDrawerController() {
        // Factory hook used by getDrawerController while its field is null.
        return new DrawerControllerMs();
    }

    @Override
    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public SystemUtils getSystemUtils() {
        if (systemUtils == null) {
            systemUtils = new SystemUtils(this);
        }
        return systemUtils;
    }

    /**
     * Not part of the base class; built on the first call.
     */
    public OnlineStatusHelper getOnlineStatusHelper() {
        if (onlineStatusHelper == null) {
            onlineStatusHelper = new OnlineStatusHelper();
        }
        return onlineStatusHelper;
    }

    /**
     * Opens the app from the start again, e.g. from an alarm after the process was killed.
     */
    @Override
    protected PendingIntent createRestartIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from the application context. Together with
        // CLEAR_TASK, any existing task of the app is dropped, so MainActivity starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with CANCEL_CURRENT: each call cancels the previous PendingIntent made
        // here and returns a new one, so an older copy held elsewhere stops working.
        // FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The server manager; the same object as getConfigManager.
     */
    public MsServerManager getMsServerManager() {
        // ConfigManager extends MsServerManager, so server requests and configuration share one
        // object and one set of listeners.
        return configManager;
    }

    @Override
    public ConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    public UserManager getUserManager() {
        return userManager;
    }

    @Override
    public UpdateHandler getUpdateHandler() {
        if (updateHandler == null) {
            updateHandler = new UpdateHandler(this);
        }
        return updateHandler;
    }

    @Override
    public ViewFactory getViewFactory() {
        if (viewFactory == null) {
            viewFactory = new ViewFactory(this);
        }
        return viewFactory;
    }

    public SearchManagerMs getSearchManager() {
        // Set in onCreate, so it is null before that.
        return searchManager;
    }

    public LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = new LoginManager(this);
        }
        return loginManager;
    }

    @Override
    public MultisiteManager getProfileManager() {
        // The profile manager is a MultisiteManager, built on first use.
        if (multisiteManager == null) {
            multisiteManager = new MultisiteManager(this);
        }
        return multisiteManager;
    }

    public FragmentMediator getFragmentMediator() {
        if (fragmentMediator == null) {
            fragmentMediator = new FragmentMediator(this);
        }
        return fragmentMediator;
    }

    public StartupHandler getStartupHandler() {
        if (startupHandler == null) {
            startupHandler = new StartupHandler(this);
        }
        return startupHandler;
    }

    public TimedTaskScheduler getTaskScheduler() {
        if (taskScheduler == null) {
            taskScheduler = new TimedTaskScheduler();
        }
        return taskScheduler;
    }

    public FbAudienceNetworkManager getFbAudienceNetworkManager() {
        // Not cached here; the class's getInstance supplies it.
        return FbAudienceNetworkManager.getInstance(this);
    }

    public QuizManager getQuizManager() {
        // Set in onCreate, unlike most getters here.
        return quizManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before it stops the previous one, so moving between
        // screens goes from 1 to 2 and back to 1 without reaching 0. Example: A starts (1,
        // onAppStart), B starts (2), A stops (1), Home is pressed, B stops (0, onAppStop).
        startedActivities++;
        if (startedActivities == 1) {
            onAppStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onAppResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause reaches the subscriber, not only the last one.
        eventSubscriber.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Paired with the increment above; only the step down to 0 ends the foreground.
        startedActivities--;
        if (startedActivities == 0) {
            onAppStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
