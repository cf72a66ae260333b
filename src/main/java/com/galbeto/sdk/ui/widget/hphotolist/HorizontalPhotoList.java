/*
 * FrameLayout that shows a profile's photos in a SingleFocusHListView, with a progress view. The
 * constructor inflates the layout, attaches the default click listener and takes its adapter from
 * the application's notification widget fabric. bindProfile passes the profile to the adapter and,
 * with autoHide on, hides the whole widget when there are no photos. While attached, the widget is
 * registered with the config manager. onServerAction rebinds only for a successful ProfileAction
 * about the bound profile. The default click opens the profile's photos, and setItemClickListener
 * replaces it.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.binding.ProfileBindable;
import com.rey.material.widget.ProgressView;

import it.sephiroth.android.library.widget.AdapterView;

import tn.network.core.models.data.profile.Profile;
import tn.phoenix.api.actions.ProfileAction;

public class HorizontalPhotoList extends FrameLayout implements ProfileBindable {

    DatingApplication application;

    private SingleFocusHListView photosListView;
    private ProgressView progressView;
    /**
     * The default listener is created when the field is initialised, before the constructor body
     * runs, so setupViews can attach it straight away.
     */
    private AdapterView.OnItemClickListener itemClickListener = new PhotoListItemClickListener(this);
    private HorizontalPhotoAdapter adapter;

    private boolean autoHide = true;
    Profile profile;

    public HorizontalPhotoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initApplication(context);
        setupViews();
    }

    private void initApplication(Context context) {
        application = (DatingApplication) context.getApplicationContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow. Keep both so the view is not held by the
        // config manager after leaving the window.
        application.getConfigManager().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getConfigManager().unregister(this);
    }

    private void setupViews() {
        int layoutId = getLayoutId();

        View.inflate(getContext(), layoutId, this);

        photosListView = (SingleFocusHListView) findViewById(R.id.photos_list);
        photosListView.setOnItemClickListener(itemClickListener);

        progressView = (ProgressView) findViewById(R.id.photos_list_progress);
        adapter = application.getNotificationWidgetFabric().createPhotoAdapter(application);
        photosListView.setAdapter(adapter);
    }

    public void setPhotoWidth(int width) {
        // Only photo views created after this call get the new width, since the adapter applies
        // the size when it inflates a view.
        adapter.setPhotoWidth(width);
    }

    private int getLayoutId() {
        return LayoutIds.widget_horizontal_photos_list_single_focus;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The listener is stored and also set on the list, so it replaces the default
        // profile-photos handler.
        photosListView.setOnItemClickListener(this.itemClickListener);
    }

    public void setListEnabled(boolean enabled) {
        photosListView.setSingleFocusEnabled(enabled);
    }

    public void setSingleFocusListener(SingleFocusListener listener) {
        photosListView.setSingleFocusListener(listener);
    }

    @Override
    public void bindProfile(Profile profile) {
        this.profile = profile;
        adapter.bindProfile(profile);
        if (autoHide) {
            setVisibility(profile.hasPhotos() ? View.VISIBLE : View.GONE);
            if (profile.hasPhotos()) {
                // The progress view is faded out only when photos exist; without photos the widget
                // is already hidden.
                progressView.animate().alpha(0).start();
            }
        }

        invalidate();
        postInvalidate();
    }

    public void setFitToWidth(boolean fitToWidth) {
        adapter.setFitToWidth(fitToWidth);
    }

    public void onServerAction(ProfileAction profileAction) {
        // Returning when no profile is bound yet keeps the id comparison below from failing on a
        // null this.profile.
        if (!profileAction.isSuccess() || profile == null) {
            return;
        }
        Profile profile = profileAction.getResponse().getData();

        // Only an update for the bound profile's id counts. The profile is then re-read from the
        // user manager, not taken from the response.
        if (profile != null && profile.getId().equals(this.profile.getId())) {
            this.profile = application.getUserManager().getProfile(this.profile.getId());
            adapter.bindProfile(this.profile);
        }

    }

    public void refreshAdapter() {
        if (adapter == null) {
            // An adapter is created only if none exists. Setting it on the list again makes the
            // list rebuild its views from the adapter.
            adapter = application.getNotificationWidgetFabric().createPhotoAdapter(application);
        }
        photosListView.setAdapter(adapter);
    }

    public int getCurrentPosition() {
        // The position is the one the SingleFocusHListView reports as focused.
        return photosListView.getFocusedPosition();
    }
}
