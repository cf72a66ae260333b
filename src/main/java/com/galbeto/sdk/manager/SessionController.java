/*
 * Declares the session layer an implementation provides: initialization and restoring, login,
 * registration, logout and storage of credentials and tokens, posting server actions with optional
 * fallback actions, two event buses, an HTTP client and a handler, and setters for profile,
 * locale, language, country, safe mode and preference state.
 */
package com.galbeto.sdk.manager;

import android.os.Handler;

import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.model.SearchData;

import java.util.List;

import okhttp3.OkHttpClient;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.SafeMode;
import tn.network.core.models.data.profile.Profile;
import tn.network.core.models.messages.RefreshTokenReceivedEvent;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.VersionCheckAction;

public abstract class SessionController {
	public abstract boolean isInitialized();

	public abstract Handler getHandler();

	public abstract OkHttpClient getHttpClient();

	/**
	 * register, subscribeListener, unregister and unregisterSubscriber all take plain Objects;
	 * which bus each uses is left to the implementation.
	 */
	public abstract void subscribeListener(Object object);

	public abstract void unregister(Object object);

	public abstract void init();

	public abstract void setFacebookPhotos(List<FacebookPhoto> list);

	public abstract void restoreSession();

	public abstract void addToList(List<String> list, String key);

	public abstract boolean isConnected();

	public abstract void setLanguage(String language);

	public abstract void setCurrentProfile(Profile profile);

	public abstract void register(Object object);

	public abstract void updateCredentials(String login, String password);

	public abstract void onLogin(LoginData loginData);

	public abstract void addMailMessage(MailMessage message);

	public abstract void addPhoto(Photo photo);

	public abstract void clearCache();

	public abstract void saveProfile(Profile profile);

	public abstract void onRegistration(RegistrationData registrationData);

	public abstract boolean isLoggedIn();

	public abstract void setSafeMode(SafeMode safeMode);

	public abstract boolean isPremium();

	public abstract void applySearch(SearchData searchData);

	public abstract void resetSession();

	public abstract void setToken(String token);

	public abstract void setCountry(String country);

	public abstract void handleError(Throwable error);

	public abstract boolean isUpdateRequired(VersionCheckAction action);

	public abstract void setOnlineStatus(boolean online);

	public abstract void setUnreadCount(int unreadCount);

	public abstract void setNotificationsEnabled(boolean value);

	public abstract void deleteMailMessage(MailMessage mailMessage);

	public abstract void unregisterSubscriber(Object object);

	public abstract String getAccessToken();

	/**
	 * Actions are passed as ServerAction subclasses rather than built instances.
	 */
	public abstract void postAction(Object tag, Class<? extends ServerAction> action);

	public abstract void saveCredentials(String login, String password, String token);

	/**
	 * Fallbacks are varargs, so a call with none passes an empty array.
	 */
	public abstract void postActionWithFallbacks(Object tag, Class<? extends ServerAction> action, Class<? extends ServerAction>... fallbackActions);

	public abstract void refreshData();

	public abstract String getDeviceId();

	public abstract void updateUser(String id, String result);

	public abstract boolean isSafeModeEnabled();

	public abstract void postEvent(Object object);

	public abstract void markMailAsRead(MailMessage mail);

	public abstract boolean isExpired(long tokenTime);

	public abstract void setLocale(String locale);

	public abstract void removeFromList(List<String> list, String key);

	/**
	 * Callers pick a bus by method; events posted on one EventBus instance reach only that
	 * instance's subscribers.
	 */
	public abstract de.greenrobot.event.EventBus getEventBus();

	public abstract de.greenrobot.event.EventBus getServiceBus();

	public abstract void setAppVersion(String version);

	public abstract void removePhoto(Photo photo);

	public abstract void setTabIndex(int tabIndex);

	/**
	 * The onEvent name with a RefreshTokenReceivedEvent parameter matches greenrobot EventBus
	 * subscriber naming, so an implementation registered on a bus receives token refresh events
	 * here.
	 */
	public abstract void onEvent(RefreshTokenReceivedEvent event);

	public abstract void removeUser(String id);

	public abstract void setPreference(String key, String value);

	public abstract void logout();

	public abstract void notifyListener(Object object);
}
