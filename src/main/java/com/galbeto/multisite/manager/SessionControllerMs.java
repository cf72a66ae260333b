/*
 * Implements the SDK session controller on top of the app's config manager, login manager and user
 * managers. The access token lives both in a field and in the config manager's ServerMsSession,
 * and is stored in preferences together with its save time. restoreSession brings a stored token
 * back only while it is within TOKEN_LIFETIME. Phoenix actions are created from their class by
 * reflection and sent; the fallback classes left over are kept for each action instance until its
 * answer reaches onServerAction. Mail, photos, profile and search live only in memory, and
 * resetSession drops them along with the stored token.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.manager.SessionController;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.util.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.SetUserCountryMsAction;
import tn.multisite.api.actions.SetUserLanguageMsAction;
import tn.network.core.models.data.Photo;
import tn.network.core.models.data.SafeMode;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.models.data.profile.Profile;
import tn.network.core.models.messages.RefreshTokenReceivedEvent;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.VersionCheckAction;

/**
 * The session with the server: credentials and token (kept in preferences), the data cached for
 * the signed-in user, the settings sent to the server, and the two buses. Phoenix actions are
 * posted by class; an action that fails is followed by its fallbacks, one at a time.
 */
public class SessionControllerMs extends SessionController {
    private static final String PREFERENCES = "session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_NOTIFICATIONS = "notifications_enabled";
    /**
     * Joined with a user id so one answer per user is stored in the same preferences file.
     */
    private static final String KEY_USER_PREFIX = "user_";
    /**
     * A token older than this is renewed before it is used.
     */
    private static final long TOKEN_LIFETIME = 24 * 60 * 60 * 1000L;

    private final DatingApplicationMS app;
    private final SharedPreferences preferences;
    /**
     * Bound to the main looper, so runnables posted through getHandler run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A private bus separate from the app bus, used by subscribeListener, unregisterSubscriber and
     * notifyListener.
     */
    private final EventBus serviceBus = new EventBus();
    /**
     * Keyed by the sent action instance; an entry is removed when that action's answer reaches
     * onServerAction, or by resetSession.
     */
    private final Map<ServerAction, List<Class<? extends ServerAction>>> fallbacks = new HashMap<>();

    private boolean initialized;
    private String token;
    private Profile currentProfile;
    /**
     * unreadCount is recomputed from this list on each change made through this class.
     */
    private final List<MailMessage> mailMessages = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();
    private List<FacebookPhoto> facebookPhotos = new ArrayList<>();
    private SafeMode safeMode;
    private SearchData search;
    private boolean onlineStatus;
    private int unreadCount;
    private int tabIndex;

    public SessionControllerMs(DatingApplicationMS app) {
        this.app = app;
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Refresh tokens posted on the app bus replace the stored token through onEvent.
        app.getEventBus().register(this, RefreshTokenReceivedEvent.class);
        // Registered so that server answers can reach this object's handler methods,
        // onServerAction among them.
        app.getConfigManager().register(this);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public OkHttpClient getHttpClient() {
        return app.getConfigManager().getHttpClient();
    }

    @Override
    public void subscribeListener(Object object) {
        serviceBus.register(object);
    }

    @Override
    public void unregister(Object object) {
        app.getConfigManager().unregister(object);
    }

    @Override
    public void init() {
        // The flag is set only after restoring, so isInitialized turns true once any valid stored
        // token has been applied.
        restoreSession();
        initialized = true;
    }

    @Override
    public void setFacebookPhotos(List<FacebookPhoto> list) {
        // Stores the caller's list itself, not a copy.
        facebookPhotos = list;
    }

    /**
     * Takes the stored token back into the server session.
     */
    @Override
    public void restoreSession() {
        String stored = preferences.getString(KEY_TOKEN, null);
        // A missing or expired token is not applied and stays in preferences; a missing save time
        // reads as 0, which is always expired.
        if (stored != null && !isExpired(preferences.getLong(KEY_TOKEN_TIME, 0))) {
            applyToken(stored);
        }
    }

    @Override
    public void addToList(List<String> list, String key) {
        // Keeps the list free of duplicates; new keys go to the end.
        if (!list.contains(key)) {
            list.add(key);
        }
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that exists but is not connected.
        return info != null && info.isConnected();
    }

    @Override
    public void setLanguage(String language) {
        // Saved locally before the request, so the local value stays even if the server request
        // fails.
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
        app.getConfigManager().request(new SetUserLanguageMsAction(language));
    }

    @Override
    public void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    @Override
    public void register(Object object) {
        app.getConfigManager().register(object);
    }

    @Override
    public void updateCredentials(String login, String password) {
        // Starting from the stored data keeps the stored email or phone while login and password
        // are replaced.
        LoginData loginData = app.getLoginManager().getLoginData();
        loginData.setLogin(login);
        loginData.setPassword(password);
        app.getLoginManager().saveLoginData(loginData);
    }

    @Override
    public void onLogin(LoginData loginData) {
        app.getLoginManager().saveLoginData(loginData);
    }

    @Override
    public void addMailMessage(MailMessage message) {
        mailMessages.add(message);
        // Recounting here keeps unreadCount in step with the list; a value from setUnreadCount is
        // overwritten at the next change.
        countUnread();
    }

    @Override
    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    @Override
    public void clearCache() {
        currentProfile = null;
        mailMessages.clear();
        photos.clear();
        // A new list is assigned instead of clearing the one passed to setFacebookPhotos, so the
        // caller's list is left untouched.
        facebookPhotos = new ArrayList<>();
        unreadCount = 0;
    }

    @Override
    public void saveProfile(Profile profile) {
        setCurrentProfile(profile);
        // Also cached in the user manager, so lookups by id find it.
        app.getUserManager().addProfile(profile);
    }

    @Override
    public void onRegistration(RegistrationData registrationData) {
        LoginData loginData = new LoginData();
        // The email or phone doubles as the login, so hasLoginData is true right after
        // registration if a password was given.
        loginData.setLogin(registrationData.getEmailOrPhone());
        loginData.setEmailOrPhone(registrationData.getEmailOrPhone());
        loginData.setPassword(registrationData.getPassword());
        app.getLoginManager().saveLoginData(loginData);
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means credentials are stored, not that a token is valid.
        return app.getLoginManager().hasLoginData();
    }

    @Override
    public void setSafeMode(SafeMode safeMode) {
        this.safeMode = safeMode;
    }

    @Override
    public boolean isPremium() {
        return app.getProfileManager().isPaid();
    }

    @Override
    public void applySearch(SearchData searchData) {
        search = searchData;
    }

    /**
     * The search last applied, or null before the first.
     */
    public SearchData getSearch() {
        return search;
    }

    /**
     * Forgets the token and everything cached for the user.
     */
    @Override
    public void resetSession() {
        // The token is removed from preferences and from the server session before the caches are
        // cleared, so later requests go out without it.
        preferences.edit().remove(KEY_TOKEN).remove(KEY_TOKEN_TIME).apply();
        applyToken(null);
        clearCache();
        // Dropping pending fallbacks means a late failure answer starts no further action.
        fallbacks.clear();
        search = null;
        initialized = false;
    }

    @Override
    public void setToken(String token) {
        // Stamped with the current time, which starts the lifetime that restoreSession checks.
        preferences.edit().putString(KEY_TOKEN, token).putLong(KEY_TOKEN_TIME, System.currentTimeMillis()).apply();
        applyToken(token);
    }

    @Override
    public void setCountry(String country) {
        preferences.edit().putString(KEY_COUNTRY, country).apply();
        app.getConfigManager().request(new SetUserCountryMsAction(country));
    }

    @Override
    public void handleError(Throwable error) {
        AppLogger.logException(error);
    }

    /**
     * The server refuses a version that may no longer be used.
     */
    @Override
    public boolean isUpdateRequired(VersionCheckAction action) {
        // Any answer with ERROR status counts as needing an update; a missing answer does not.
        return action.getResponse() != null && action.getResponse().getStatus() == ServerResponse.Status.ERROR;
    }

    @Override
    public void setOnlineStatus(boolean online) {
        onlineStatus = online;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public void setNotificationsEnabled(boolean value) {
        preferences.edit().putBoolean(KEY_NOTIFICATIONS, value).apply();
    }

    @Override
    public void deleteMailMessage(MailMessage mailMessage) {
        // Removes the first equal mail, then recounts.
        mailMessages.remove(mailMessage);
        countUnread();
    }

    @Override
    public void unregisterSubscriber(Object object) {
        serviceBus.unregister(object);
    }

    @Override
    public String getAccessToken() {
        return token;
    }

    @Override
    public void postAction(Object tag, Class<? extends ServerAction> action) {
        // An empty fallback list is still registered, so the action is tracked until its answer
        // arrives.
        send(tag, action, new ArrayList<Class<? extends ServerAction>>());
    }

    @Override
    public void saveCredentials(String login, String password, String token) {
        // Credentials are stored first; setToken then stores the token with a fresh save time.
        updateCredentials(login, password);
        setToken(token);
    }

    @Override
    public void postActionWithFallbacks(Object tag, Class<? extends ServerAction> action, Class<? extends ServerAction>... fallbackActions) {
        // Copied into an ArrayList because onServerAction removes from it, and the list from
        // Arrays.asList is fixed-size.
        send(tag, action, new ArrayList<>(Arrays.asList(fallbackActions)));
    }

    /**
     * A phoenix action has failed or succeeded: on failure the next fallback goes out with the
     * same tag.
     */
    public void onServerAction(ServerAction action) {
        // Example: postActionWithFallbacks(tag, A, B, C). A fails: its entry [B, C] is taken, and
        // B is sent with [C]. B fails: C is sent with []. C fails: the empty list ends the chain.
        // A success at any step ends it too, and the entry is removed either way.
        List<Class<? extends ServerAction>> next = fallbacks.remove(action);
        if (next != null && !action.isSuccess() && !next.isEmpty()) {
            send(action.getTag(), next.remove(0), next);
        }
    }

    private void send(Object tag, Class<? extends ServerAction> actionClass, List<Class<? extends ServerAction>> nextActions) {
        ServerAction action;
        try {
            // newInstance needs an accessible no-argument constructor; without one, the error is
            // logged, nothing is sent, and the remaining fallbacks are dropped as well.
            action = actionClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            handleError(e);
            return;
        }
        action.setTag(tag);
        // Stored before the request is made, so even an answer that arrives at once finds its
        // fallbacks.
        fallbacks.put(action, nextActions);
        app.getConfigManager().request(action);
    }

    @Override
    public void refreshData() {
        app.getConfigManager().request(new GetCurrentUserInfoMsAction());
    }

    @Override
    public String getDeviceId() {
        return app.getConfigManager().getSession().getDeviceId();
    }

    /**
     * Keeps the server's latest answer about a user.
     */
    @Override
    public void updateUser(String id, String result) {
        // Stored as a raw string under "user_" plus the id, in the same file as the token.
        preferences.edit().putString(KEY_USER_PREFIX + id, result).apply();
    }

    @Override
    public boolean isSafeModeEnabled() {
        // Only FULL counts; null or any other mode gives false.
        return safeMode == SafeMode.FULL;
    }

    @Override
    public void postEvent(Object object) {
        app.getEventBus().post(object);
    }

    @Override
    public void markMailAsRead(MailMessage mail) {
        // Changes the mail object in place and recounts; nothing is sent to the server here.
        mail.setUnread(false);
        countUnread();
    }

    @Override
    public boolean isExpired(long tokenTime) {
        // TOKEN_LIFETIME is 86,400,000 ms: a token saved 25 hours ago is expired, one saved 23
        // hours ago is not, and one exactly a day old is not yet expired.
        return System.currentTimeMillis() - tokenTime > TOKEN_LIFETIME;
    }

    @Override
    public void setLocale(String locale) {
        preferences.edit().putString(KEY_LOCALE, locale).apply();
    }

    @Override
    public void removeFromList(List<String> list, String key) {
        // Removes the first equal entry; a missing key is ignored.
        list.remove(key);
    }

    @Override
    public EventBus getEventBus() {
        return app.getEventBus();
    }

    @Override
    public EventBus getServiceBus() {
        return serviceBus;
    }

    @Override
    public void setAppVersion(String version) {
        preferences.edit().putString(KEY_APP_VERSION, version).apply();
    }

    @Override
    public void removePhoto(Photo photo) {
        photos.remove(photo);
    }

    @Override
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onEvent(RefreshTokenReceivedEvent event) {
        // The refreshed token is stored with a new save time and applied to the session.
        setToken(event.getToken());
    }

    @Override
    public void removeUser(String id) {
        // The stored answer for the user and their entry in the profile list are removed together.
        preferences.edit().remove(KEY_USER_PREFIX + id).apply();
        app.getProfileListController().removeProfileById(id);
    }

    @Override
    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Signs out and brings the sign-in screen back.
     */
    @Override
    public void logout() {
        // The session is cleared and notifications reset before the main activity restarts in a
        // fresh task.
        app.clearSession();
        app.getEventBus().post(new NotificationsResetEvent());
        app.getLoginManager().openNextScreen();
    }

    @Override
    public void notifyListener(Object object) {
        serviceBus.post(object);
    }

    private void applyToken(String token) {
        this.token = token;
        ServerMsSession session = app.getConfigManager().getSession();
        // The session object is replaced, not changed: the device fields are carried over and only
        // the token is swapped, so a null token sends later requests without one.
        app.getConfigManager().setSession(new ServerMsSession(session.getDeviceId(), session.getDeviceIdHex(), session.getDeviceType(), token));
    }

    private void countUnread() {
        int count = 0;
        // Counted from scratch each time, so the result always matches the list.
        for (MailMessage message : mailMessages) {
            if (message.isUnread()) {
                count++;
            }
        }
        unreadCount = count;
    }
}
