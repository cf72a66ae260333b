/*
 * Manages Facebook login and photo import. refresh checks the current token's permissions and then
 * does one of three things: starts a login, shows a permission dialog, or requests the user's
 * album list through the Graph API. loadAlbumPhotos sends one photos request per album, all
 * feeding one shared list, and starts a separate thread with that list. setPhotos posts success
 * and hands the photos to the config manager for upload; the server's answer comes back through
 * onServerAction. A successful upload logs out of Facebook when fromFacebookLogin is set.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.NotificationActionHandler;
import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.FacebookEvent;
import com.galbeto.sdk.events.FacebookEventType;
import com.galbeto.sdk.events.FacebookPhotosUploadedEvent;
import com.galbeto.sdk.events.FacebookStatusEvent;
import com.galbeto.sdk.events.FacebookUploadFailedEvent;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.manager.FacebookPhotoController;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import tn.network.core.models.data.PhotoUploadStatusData;
import tn.network.core.models.data.ServerResponse;
import tn.phoenix.api.actions.FacebookPhotoStatusUploadAction;
import tn.phoenix.api.actions.FacebookPhotoUploadAction;
import tn.phoenix.api.actions.ProfileAction;

public class FacebookManagerMs extends FacebookPhotoController {

    /**
     * Added only on top of basePermissions, by buildLoginPermissions and getAllPermissions.
     * getRequestedPermissions returns just the base list, so hasBasePermissions ignores this
     * permission.
     */
    private final String photosPermission = "user_photos";
    private final List<String> basePermissions = Arrays.asList("email", "user_birthday");
    DatingApplication app;
    CountDownLatch photosLatch;
    /**
     * Must be true for onServerAction(ProfileAction) to request albums; that method clears it, so
     * the check runs at most once per set.
     */
    boolean profileCheckPending;
    /**
     * True if a successful photo upload needs to trigger a logout from FB.
     */
    boolean fromFacebookLogin;
    /**
     * Set when refresh starts a login or shows the permission dialog, and cleared once the photos
     * permission is found. While it is set, refresh leaves fromFacebookLogin unchanged.
     */
    boolean permissionDialogShown;
    private CallbackManager callbackManager;
    /**
     * Shared by every album photo request; it asks the Graph API for only the id and source fields
     * of each photo.
     */
    private Bundle photoRequestParams;

    public FacebookManagerMs(Context context) {
        // The context is cast directly, so it must be the DatingApplication instance itself and
        // not an activity.
        app = (DatingApplication) context;
        app.getEventBus().register(this, NotificationsResetEvent.class, FacebookUploadFailedEvent.class);
        app.getConfigManager().register(this);

        photoRequestParams = new Bundle();
        photoRequestParams.putString("fields", "id,source");

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
    }

    public void onEvent(FacebookUploadFailedEvent event) {
        reportUploadError();
    }

    public void onEvent(NotificationsResetEvent event) {
        logOut();
    }

    @Override
    protected List<String> getRequestedPermissions() {
        return basePermissions;
    }

    private void postEvent(FacebookEventType event) {
        app.getEventBus().post(new FacebookEvent(event));
    }

    public void bindConnectButton(View root, boolean highlighted) {
        View connect = root.findViewById(R.id.login_facebook_connect);
        if (connect != null) {
            connect.setOnClickListener(connectClickListener);
        }
        // The font is loaded from assets on every call, even when highlighted is false and the
        // font is not applied.
        if (connect instanceof TextView) {
            TextView buttonTextView = (TextView) connect;
            Typeface facebookFont = Typeface.createFromAsset(app.getAssets(), "fonts/FACEBOLF.otf");
            if (highlighted) {
                buttonTextView.setTypeface(facebookFont);
            }
        }
    }

    @Override
    public List<String> getAllPermissions() {
        // Returns a new list on each call: the base permissions followed by the photos permission,
        // for example email, user_birthday, user_photos.
        List<String> res = new ArrayList<String>();
        res.addAll(getRequestedPermissions());
        res.add(photosPermission);
        return res;
    }

    private View.OnClickListener connectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            refresh();
        }

    };

    @Override
    public void bindView(View root) {
        bindConnectButton(root, true);
    }

    @Override
    public boolean hasBasePermissions() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // True only when a token exists and grants both email and user_birthday; the photos
        // permission is not needed here.
        return accessToken != null && accessToken.getPermissions().containsAll(getRequestedPermissions());
    }

    @Override
    public boolean hasPhotos() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.j();
    }

    public void showMessage(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            // After a login that refresh started, refresh runs again and decides from the new
            // token. For other logins, the photos permission is checked here, and a missing one
            // posts a failure with a toast.
            if (fromFacebookLogin) {
                refresh();
            } else {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                Set<String> grantedPermissions = accessToken.getPermissions();
                if (grantedPermissions.contains(photosPermission)) {
                    refresh();
                } else {
                    postStatusRes(false, R.string.facebook_photos_permission_declined);
                }
            }
        }

        @Override
        public void onCancel() {
            postStatus(false, null);
        }

        @Override
        public void onError(FacebookException exception) {
            postEvent(FacebookEventType.PERMISSION_FAILED);
        }
    };

    private MsServerActionListener serverActionListener = new MsServerActionListener() {

        @Override
        public void onClick(DialogButton buttonId) {

            // Either dialog button reruns refresh, which shows the dialog again if the photos
            // permission is still missing.
            refresh();
        }
    };

    public void onServerAction(FacebookPhotoUploadAction action) {
        app.getEventBus().post(action.isSuccess() ? FacebookStatusEvent.success() : FacebookStatusEvent.failure());
        if (action.isSuccess()) {
            onUploadSucceeded();
        } else {
            showMessage(app.getString(R.string.self_profile_photo_upload_failed));
        }
    }

    @Override
    public void setPhotos(List<FacebookPhoto> photos) {
        // Success is posted before the upload is even requested, so it does not reflect the
        // upload's outcome.
        postStatus(true, null);
        savePhotos(photos);
    }

    public void savePhotos(List<FacebookPhoto> photos) {
        app.getConfigManager().uploadFacebookPhotos(photos);
    }

    @Override
    public void refresh() {
        // There are three outcomes. Without base permissions, a login is started that asks for
        // base plus photos permissions. With base permissions but no photos permission, the dialog
        // is shown. With both, the albums are requested and success is posted at once, before any
        // album arrives.
        if (hasBasePermissions()) {
            if (!permissionDialogShown) {
                // Only a refresh that no login or dialog came before clears fromFacebookLogin, so
                // a flow that began with a login still logs out after its upload.
                fromFacebookLogin = false;
            }
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            Set<String> grantedPermissions = accessToken.getPermissions();
            if (grantedPermissions.contains(photosPermission)) {
                permissionDialogShown = false;
                requestAlbums(albumsCallback);
                app.getEventBus().post(FacebookStatusEvent.success());
            } else {

                permissionDialogShown = true;
                ((NotificationActionHandler) app.getUiUtils()).showDialog(null, serverActionListener, null, app.getString(R.string.facebook_photos_permission_declined),
                        new DialogButton[]{DialogButton.NEGATIVE, DialogButton.POSITIVE});
            }
        } else {
            // Marks the flow as started here, so loginCallback calls refresh again and a later
            // successful upload logs out.
            fromFacebookLogin = true;
            permissionDialogShown = true;
            BaseActivity activity = app.getMainNavigator().getCurrentActivity();
            LoginManager.getInstance().logInWithReadPermissions(activity, buildLoginPermissions());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login results reach loginCallback only through this forwarding into callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    final void logOut() {
        LoginManager.getInstance().logOut();
        com.facebook.internal.Utility.clearFacebookCookies(app);
    }

    /**
     * postStatus event, and toast the message if it is not null.
     */
    void postStatusRes(boolean success, int message) {
        postStatus(success, app.getString(message));
    }

    void postStatus(boolean success, String message) {
        FacebookStatusEvent status = success ? FacebookStatusEvent.success() : FacebookStatusEvent.failure();
        app.getEventBus().post(status);
        if (message != null) {
            showMessage(message);
        }
    }

    /**
     * Field initializers run in declaration order before the constructor body, so
     * AlbumListCallback receives this object before the constructor's statements have run.
     */
    private GraphRequest.Callback albumsCallback = new AlbumListCallback(this);

    private void requestAlbums(GraphRequest.Callback callback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Requests the albums of the token's user asynchronously. A null current token makes
        // getUserId throw, so both callers check hasBasePermissions first.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + accessToken.getUserId() + "/albums", null, HttpMethod.GET, callback);
        request.executeAsync();
    }

    private void requestAlbumPhotos(FacebookAlbum album, PhotoListListener callback) {
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + album.getId() + "/photos", photoRequestParams, HttpMethod.GET,
                new PhotoAlbumCallback(this, album, callback));
        request.executeAsync();
    }

    final void loadAlbumPhotos(List<FacebookAlbum> albumList) {
        // One list collects photos from every album; the shared PhotoListCollector and
        // AwaitPhotosTask both refer to this same list.
        List<FacebookPhoto> photos = new ArrayList<FacebookPhoto>();
        PhotoListCollector listener = new PhotoListCollector(this, photos);
        for (FacebookAlbum album : albumList) {
            requestAlbumPhotos(album, listener);
        }
        // The thread starts as soon as all album requests have been sent, not when they finish,
        // because executeAsync returns at once.
        Runnable task = new AwaitPhotosTask(this, photos);
        Thread t = new Thread(task);
        t.start();
    }

    private void onUploadSucceeded() {
        app.getEventBus().post(new FacebookPhotosUploadedEvent());
        // The value of fromFacebookLogin at upload time decides the logout; a flow that began with
        // a token already holding base permissions stays logged in.
        if (fromFacebookLogin) {
            logOut();
        }
    }

    private GraphRequest.Callback profileCallback = new ProfileAlbumsCallback(this);

    private void onServerAction(ProfileAction action) {
        // Requires a successful post-login profile action, base permissions and a pending check.
        // Albums are requested only when the photo controller reports no photos, and only then is
        // the flag cleared.
        if (action.isSuccess() && action.isAfterLogin() && hasBasePermissions() && profileCheckPending) {
            if (!app.getFacebookPhotoController().hasPhotos()) {
                profileCheckPending = false;
                requestAlbums(profileCallback);
            }
        }
    }

    private List<String> buildLoginPermissions() {
        // Copies the base list before appending, because the Arrays.asList list behind
        // basePermissions has a fixed size and rejects add.
        List<String> loginPermissions = new ArrayList<String>(getRequestedPermissions());
        loginPermissions.add(photosPermission);
        return loginPermissions;
    }

    // dispatches a failed status action so that listeners see the upload error
    private void reportUploadError() {
        FacebookPhotoStatusUploadAction fakeAction = new FacebookPhotoStatusUploadAction();
        ServerResponse<PhotoUploadStatusData> response = new ServerResponse<>();
        fakeAction.setResponse(response);
        response.setStatus(ServerResponse.Status.ERROR);
        app.getConfigManager().getActionDispatcher().dispatch(fakeAction);
    }

}
