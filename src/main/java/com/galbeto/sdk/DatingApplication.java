/*
 * Declares the application-wide access point through which the rest of the app reaches its
 * managers, controllers, helpers, event bus and lifecycle hooks. Every member is abstract, so a
 * concrete subclass must supply each component and decide how it is built and shared. Extending
 * MultiDexApplication lets the app load code that is split across several dex files.
 */
package com.galbeto.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.support.multidex.MultiDexApplication;

import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.ViewFactory;
import com.galbeto.sdk.manager.AnalyticsTracker;
import com.galbeto.sdk.database.DatabaseManager;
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
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.NotificationWidgetFabric;
import com.galbeto.sdk.ui.UiUtils;
import com.galbeto.sdk.ui.widget.util.ImageLoader;
import com.galbeto.sdk.util.SystemUtils;

/**
 * Facade for all application components
 */
public abstract class DatingApplication extends MultiDexApplication {

    /**
     * Implementations report whether this is a test build; this base class holds no such state
     * itself.
     */
    public abstract boolean isTestBuild();

    public abstract void setDebugMode(boolean debug);

    public abstract boolean isInForeground();

    /**
     * These lifecycle hooks have no default behaviour; each subclass decides what happens on
     * start, stop and resume, and what clearSession resets.
     */
    public abstract void onAppStart();
    public abstract void onAppStop();
    public abstract void onAppResume();
    public abstract void clearSession();

    public abstract String getAppName();

    public abstract ReferrerManager getReferrerManager();

    public abstract MissedPurchaseManager getMissedPurchaseManager();

    public abstract ImageLoader getImageLoader();

    public abstract EmojiManager getEmojiManager();

    public abstract SyncManager getSyncManager();

    public abstract MailManager getMailManager();

    public abstract WinkManager getWinkManager();


    public abstract DatabaseManager getDatabaseManager();

    public abstract SessionController getSessionController();

    public abstract StickerManager getStickerManager();

    /**
     * Creation and access are split for the screen, payment and drawer controllers: the protected
     * create methods can be reached only from subclasses and this package, while callers use the
     * public getters.
     */
    protected abstract ScreenController createScreenController();

    protected abstract PaymentManager createPaymentManager();
    public abstract AnalyticsTracker getAnalyticsTracker();
    public abstract ChatRoomController getChatRoomController();
    public abstract ProfileListController getProfileListController();
    public abstract MatchesManager getMatchesManager();
    public abstract ScreenController getScreenController();
    public abstract GiftManager getGiftManager();

    public abstract DrawerController getDrawerController();
    public abstract FlirtCastController getFlirtCastController();
    /**
     * Kept abstract like the rest, so the subclass chooses how the system alarm service is
     * obtained.
     */
    public abstract AlarmManager getAlarmManager();
    public abstract NotificationOverlay getNotificationOverlay();
    public abstract FacebookPhotoController getFacebookPhotoController();
    public abstract PaymentManager getPaymentManager();
    public abstract NotificationManager getNotificationManager();
    public abstract VisitorsManager getVisitorsManager();
    public abstract WhoLikedMeManager getWhoLikedMeManager();

    public abstract RemarketingManager getRemarketingManager();
    public abstract UiUtils getUiUtils();
    public abstract ViewHelper getViewHelper();
    public abstract NotificationWidgetFabric getNotificationWidgetFabric();
    public abstract MainNavigator getMainNavigator();
    public abstract DialogHelper getDialogHelper();
    protected abstract DrawerController createDrawerController();

    /**
     * Returns the greenrobot EventBus, written with its full package path because no import brings
     * it in.
     */
    public abstract de.greenrobot.event.EventBus getEventBus();

    public abstract SystemUtils getSystemUtils();

    /**
     * This and the next three getters return types from the multisite package, while most other
     * components come from the sdk package, so this sdk class depends on multisite types.
     */
    public abstract UserManager getUserManager();

    /**
     * The name differs from the type: this getter returns a MultisiteManager.
     */
    public abstract MultisiteManager getProfileManager();

    public abstract ConfigManager getConfigManager();

    public abstract ViewFactory getViewFactory();

    public abstract UpdateHandler getUpdateHandler();

    /**
     * A PendingIntent wraps an intent that another component, such as the AlarmManager from
     * getAlarmManager, can fire later on the app's behalf.
     */
    protected abstract PendingIntent createRestartIntent();
}
