/*
 * Connects the app to Instagram through OAuth, loads the user's recent media, and uploads chosen
 * media by URL through the config manager. connect picks the first missing step from the stored
 * state: with no auth code it shows a login dialog whose callbacks feed back in, with a code but
 * no token it starts a token request, and with both it starts a media request. reconnect and
 * loadMediaIfTokenPresent do the blocking HTTP work, and failures reach handleAuthFailed, which
 * retries once from a clean login before giving up with an empty list. The auth code and token
 * persist through the ReferrerManager.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.NotificationActionHandler;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.InstagramMediaLoadedEvent;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.event.PhotosUploadedEvent;
import com.galbeto.sdk.events.ProgressEvent;
import com.galbeto.sdk.manager.ReferrerManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.instagram.InstagramMedia;
import com.galbeto.sdk.ui.dialog.InstagramAuthListener;
import com.galbeto.sdk.ui.dialog.InstagramLoginDialog;
import com.galbeto.sdk.util.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.actions.UploadPhotosByUrlsAction;

public class InstagramManager implements InstagramAuthListener {
	
	/**
	 * Created lazily by getInstance; only the first Context passed decides which application is
	 * used, and later ones are ignored.
	 */
	private static InstagramManager instance;
	
	private DatingApplication app;
	private ReferrerManager referrerManager;

	/**
	 * Set once handleAuthFailed has cleared the tokens and reshown the login dialog, so a second
	 * failure ends with a message instead of another dialog. Nothing in this class resets it.
	 */
	private boolean retried;

	public static InstagramManager getInstance(Context context) {
		if (instance == null) {
			instance = new InstagramManager(context);
		}

		return instance;
	}
	
	/**
	 * Both URLs are concatenated by buildUrls from apiUrl and the client credentials, and are
	 * rebuilt whenever apiUrl changes.
	 */
	private String authorizeUrl;
	private String tokenUrl;
	/**
	 * Where the Instagram API is: the instagram_api_url setting, or what setApiUrl gave.
	 */
	private String apiUrl;

	// OAuth
	private String authCode;
	private String accessToken;
	private String clientId;
	private String clientSecret;
	private InstagramRequestTask authTask;
	private InstagramLoginDialog loginDialog;
	
	private InstagramManager(Context context) {
		app = (DatingApplication) context.getApplicationContext();
		// The UploadPhotosByUrlsAction registration pairs with onServerAction, which takes that
		// action type.
		app.getConfigManager().register(this, UploadPhotosByUrlsAction.class);
		referrerManager = app.getReferrerManager();
		// Bus registration is what lets onEvent receive NotificationsResetEvent and clear the
		// stored credentials.
		app.getEventBus().register(this);
		
		// Restores the values saved by saveAuthCode and saveAccessToken, so connect can skip steps
		// already done.
		authCode = referrerManager.getInstagramAuthCode();
		accessToken = referrerManager.getInstagramAccessToken();
		
		clientId = app.getString(R.string.instagramClientId);		
		clientSecret = app.getString(R.string.instagramSecret);
		apiUrl = app.getString(R.string.instagram_api_url);
		// Must come after the clientId, clientSecret and apiUrl reads, since the URLs are built
		// from those fields.
		buildUrls();

		// A dedicated client derived from the shared one: 40-second connect timeout, a dispatcher
		// backed by a single-thread pool, and no cache.
		httpClient = app.getConfigManager().getHttpClient().newBuilder().connectTimeout(40000L, TimeUnit.MILLISECONDS)
						.dispatcher(new okhttp3.Dispatcher(Executors.newFixedThreadPool(1)))
						.cache(null)
				.build();
	}

	/**
	 * Rebuilds both OAuth URLs; exchangeCodeForToken and fetchRecentMedia read apiUrl directly at
	 * call time, so they pick up the change too.
	 */
	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
		buildUrls();
	}

	private void buildUrls() {
		tokenUrl = apiUrl + "/oauth/access_token?client_id=" + clientId + "&client_secret=" + clientSecret + "&redirect_uri=instagram://connect&grant_type=authorization_code";
		authorizeUrl = apiUrl + "/oauth/authorize/?client_id=" + clientId + "&redirect_uri=instagram://connect&response_type=code&display=touch&scope=likes+comments+relationships";
	}

	public void connect() {
		app.getEventBus().post(ProgressEvent.show());

		// An empty string counts as missing, the same as null, for both the code and the token.
		if (TextUtils.isEmpty(authCode)) {
			showAuthDialog();
		} else if (TextUtils.isEmpty(accessToken)) {
			startRequest(InstagramRequestType.GET_WITH_AUTH_TOKEN);
		} else {
			startRequest(InstagramRequestType.GET_WITH_ACCESS_TOKEN);
		}
	}
	
	/**
	 * Hides the progress shown by connect or uploadPhotos and delivers the list; the failure paths
	 * pass an empty list, so listeners still get a result.
	 */
	private void notifyMediaLoaded(List<InstagramMedia> photoList) {
		app.getEventBus().post(ProgressEvent.hide());
		app.getEventBus().post(new InstagramMediaLoadedEvent(photoList));
	}
	
	/**
	 * The requests fail on the task's thread; the dialog and the message need the main thread.
	 */
	private void onAuthFailed() {
		new Handler(Looper.getMainLooper()).post(new AuthFailedRunnable(this));
	}

	/**
	 * The first failure clears both stored credentials and reopens the login dialog; any later
	 * failure shows the failure message and delivers an empty media list.
	 */
	final void handleAuthFailed() {
		if (!retried) {
			retried = true;
			clearTokens();
			showAuthDialog();
		} else {
			((NotificationActionHandler) app.getUiUtils()).showMessage(app.getString(R.string.failed_load_from_instagram));
			notifyMediaLoaded(Collections.<InstagramMedia> emptyList());
		}
	}
	
	private void showAuthDialog() {
		loginDialog = new InstagramLoginDialog();
		loginDialog.setAuthUrl(authorizeUrl);
		loginDialog.setRedirectUrl("instagram://connect");
		loginDialog.setAuthListener(this);
		((NotificationActionHandler) app.getUiUtils()).showDialog(loginDialog, null);
	}

	private void startRequest(InstagramRequestType type) {
		// Each call replaces authTask with a new task; the previous one is not cancelled here.
		authTask = new InstagramRequestTask(this);
		authTask.start(type);
	}

	@Override
	public void onAuthCode(String authCode) {
		// The saved code is the one exchangeCodeForToken later posts as the code parameter.
		saveAuthCode(authCode);
        startRequest(InstagramRequestType.GET_WITH_AUTH_TOKEN);
	}

	/**
	 * Both steps do network I/O on the calling thread, which Android does not allow on the main
	 * thread. If the exchange stores no token, accessToken stays null and no media fetch happens.
	 */
	final void reconnect() {
		exchangeCodeForToken();
		loadMediaIfTokenPresent();
	}
	
	final void loadMediaIfTokenPresent() {
		if (!TextUtils.isEmpty(accessToken)) {
			fetchRecentMedia();
		}
	}
	
	private void saveAuthCode(String authCode) {
		this.authCode = authCode;
		referrerManager.saveInstagramAuthCode(authCode);
	}

	@Override
	public void onAuthError(String error) {
		AppLogger.d("InstagramManager", error);
		((NotificationActionHandler) app.getUiUtils()).showMessage("Can't authorize to instagram. Please try again later.");
		notifyMediaLoaded(Collections.<InstagramMedia> emptyList());
	}
	
	private void exchangeCodeForToken() {
		// Cleared first so that a failed or empty response leaves no stale token for
		// loadMediaIfTokenPresent to use.
		accessToken = null;
		Hashtable<String, ParamValue<?>> params = new Hashtable<String, ParamValue<?>>();
		params.put("client_id", new SingleParamValue<String>(clientId));
		params.put("client_secret", new SingleParamValue<String>(clientSecret));
		params.put("grant_type", new SingleParamValue<String>("authorization_code"));
		params.put("redirect_uri", new SingleParamValue<String>("instagram://connect"));
		params.put("code", new SingleParamValue<String>(authCode));
		String result = httpRequest(apiUrl + "/oauth/access_token", params, true);
		
		// A null result comes from httpRequest's exception path, which has already called
		// onAuthFailed; an empty body is ignored without further action.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.has("access_token")) {
					saveAccessToken(json.getString("access_token"));
				} else {
					// A reply without access_token discards the auth code as well, so the retry in
					// handleAuthFailed starts from the login dialog.
					clearTokens();
					onAuthFailed();
				}
			} catch (JSONException e) {
				AppLogger.logException(e);
				onAuthFailed();
			}
		}
	}
	
	private void clearTokens() {
		// Both values are persisted as null, so the next connect starts again at the login dialog.
		saveAccessToken(null);
		saveAuthCode(null);
	}

	public void saveAccessToken(String accessToken) {
		this.accessToken = accessToken;
		referrerManager.saveInstagramAccessToken(accessToken);
	}

	private void fetchRecentMedia() {
		Hashtable<String, ParamValue<?>> params = new Hashtable<String, ParamValue<?>>();
		params.put("access_token", new SingleParamValue<String>(accessToken));
		String result = httpRequest(apiUrl + "/v1/users/self/media/recent/", params, false);

		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				// A code field other than 200 is treated as an error envelope and goes to the
				// failure path; a reply with no code field is treated as success.
				if (json.has("code") && json.getInt("code") != 200) {
					onAuthFailed();
				} else {
					// The Type from InstagramMediaListType tells Gson which element class to build
					// for the list.
					Type listType = new InstagramMediaListType(this).getType();
					// getJSONArray throws JSONException when the data key is absent, which takes
					// the catch path to onAuthFailed.
					JSONArray jsonData = json.getJSONArray("data");
					final List<InstagramMedia> photoList = new ArrayList<InstagramMedia>();
					if (jsonData != null) {
						photoList.addAll(new Gson().<List<InstagramMedia>>fromJson(jsonData.toString(),listType));
					}
					notifyMediaLoaded(photoList);
				}
			} catch (JSONException e) {
				AppLogger.logException(e);
				onAuthFailed();
			}
		}
	}
	
	/**
	 * Builds either a form-encoded POST or a GET with query parameters, runs it synchronously, and
	 * returns the body text. After any exception it returns null, having already logged it and
	 * called onAuthFailed.
	 */
	private String httpRequest(String url, Map<String, ParamValue<?>> params, boolean isPost) {

		okhttp3.Request.Builder builder  = new okhttp3.Request.Builder();
		okhttp3.HttpUrl.Builder httpBuidler = okhttp3.HttpUrl.parse(url).newBuilder();

		if(isPost) {
			okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
			for(Map.Entry<String,ParamValue<?>> param : params.entrySet()){
				// Form values are turned into text by string concatenation with an empty string.
				body.add(param.getKey(),""+param.getValue().get());
			}
			builder.post(body.build());
		} else {
			for(Map.Entry<String,ParamValue<?>> param : params.entrySet()){
				httpBuidler.addQueryParameter(param.getKey(),param.getValue().get().toString());
			}
			builder.get();
		}

		// The URL is set on both branches; for a POST it carries no query parameters, so all
		// parameters go in the body.
		builder.url(httpBuidler.build());

		String result = null;
		try {
			okhttp3.Response resultResponse =  httpClient.newCall(builder.build()).execute();
			// The body is read whatever the HTTP status, so an error status still returns its text
			// for the caller to parse.
			result = resultResponse.body().string();
			resultResponse.body().close();
		}catch (Exception e) {
			AppLogger.logException(e);
			onAuthFailed();
		}

		return result;
	}

	public void onEvent(NotificationsResetEvent event) {
	    clearTokens();
    }
	
	/**
	 * Collects getStandartPhotoUrl from each item, in list order, and sends them tagged
	 * OwnProfile.Instagram. An empty list still shows progress and makes the call.
	 */
	public void uploadPhotos(List<InstagramMedia> mediaList) {
		app.getEventBus().post(ProgressEvent.show());
		
		List<String> photoList = new ArrayList<String>();
		for (InstagramMedia media : mediaList) {
			photoList.add(media.getStandartPhotoUrl());
		}
		
		app.getConfigManager().uploadPhotosByUrls(photoList, "OwnProfile.Instagram");
	}

	/**
	 * Hides the progress shown by uploadPhotos. Success is tracked with analytics and announced
	 * with PhotosUploadedEvent; failure only shows a short toast.
	 */
	public void onServerAction(UploadPhotosByUrlsAction action) {
		app.getEventBus().post(ProgressEvent.hide());
		
		if (action.isSuccess()) {
			app.getAnalyticsTracker().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.UPLOAD, GATracking.Label.PHOTO);
			app.getEventBus().post(new PhotosUploadedEvent());
		} else {
			String message = app.getString(R.string.self_profile_photo_upload_failed);
			Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	private final okhttp3.OkHttpClient httpClient;

}
