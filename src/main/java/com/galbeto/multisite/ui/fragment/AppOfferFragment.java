/*
 * Screen that shows one native ad for the MENU placement. On start it asks the audience network
 * manager for that ad and schedules exitRunnable to run after 3000 ms unless it is cancelled;
 * onPause cancels it. When an AdLoadedEvent arrives, the timer is cancelled whatever the
 * placement, and a loaded MENU ad is bound into the title, body, button, icon and cover image
 * views. onActivityCreated looks up the views and the scheduler, and onDestroy drops them.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.events.AdLoadedEvent;
import com.galbeto.multisite.manager.AudiencePlacement;
import com.galbeto.multisite.manager.FbAudienceNetworkManager;
import com.galbeto.multisite.tasks.DelayedTask;
import com.galbeto.multisite.tasks.TimedTaskScheduler;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.widget.ShadowButton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.Arrays;

public class AppOfferFragment extends BaseFragment {

    private View adRoot;
    private ImageView adImage, adIcon;
    private TextView adTitle, adBody;
    private ShadowButton adButton;

    private FbAudienceNetworkManager audienceNetworkManager;

    private AdChoicesView adChoicesView;

    private NativeAd nativeAd;

    private TimedTaskScheduler scheduler;
    /**
     * Created once per fragment instance, so the same runnable is rescheduled on every start.
     */
    private Runnable exitRunnable = new ExitFromOffersRunnable(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();
        DatingApplicationMS app = (DatingApplicationMS) getDatingApplication();
        scheduler = app.getTaskScheduler();
        audienceNetworkManager = app.getFbAudienceNetworkManager();
    }


    private void bindViews() {
        View view = getView();
        adRoot = view.findViewById(R.id.app_offer_root);
        adImage = (ImageView) view.findViewById(R.id.ad_image);
        adIcon = (ImageView) view.findViewById(R.id.ad_icon);
        adTitle = (TextView) view.findViewById(R.id.ad_title);
        adBody = (TextView) view.findViewById(R.id.ad_text);
        adButton = (ShadowButton) view.findViewById(R.id.ad_button);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_app_offer;
    }

    @Override
    public void onStart() {
        super.onStart();

        audienceNetworkManager.showAd(AudiencePlacement.MENU);
        // The task is added and started under one tag, and cancelExitTimer stops it by that same
        // tag, so all three strings must stay equal.
        scheduler.addTask("exit_from_app_offers_fragment_tag", new DelayedTask(exitRunnable, 3000L));
        scheduler.startTask("exit_from_app_offers_fragment_tag");
    }

    @Override
    public void onPause() {
        super.onPause();

        // After a pause, the timer is not scheduled again until the next onStart.
        cancelExitTimer();
    }

    private void cancelExitTimer() {
        scheduler.cancelTask("exit_from_app_offers_fragment_tag");
    }

    @Override
    public String getFragmentTag() {
        return "APP_OFFERS";
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_of_the_day);
    }

    @Override
    protected Pages getTrackingPage() {
        return Pages.FB_APP_OFFER;
    }

    public void onEvent(AdLoadedEvent event) {
        cancelExitTimer();
        if (event.getPlacement() == AudiencePlacement.MENU) {
            bindNativeAd(event.getAd());
        }
    }

    private void bindNativeAd(Ad ad) {
        nativeAd = (NativeAd) ad;
        // The ad is stored in the field even if it has not finished loading; in that case, or when
        // it is null, the views are left as they are.
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }

        NativeAd.Image icon = nativeAd.getAdIcon();
        NativeAd.Image image = nativeAd.getAdCoverImage();

        NativeAd.downloadAndDisplayImage(icon, adIcon);
        NativeAd.downloadAndDisplayImage(image, adImage);
        adTitle.setText(nativeAd.getAdTitle());
        adBody.setText(nativeAd.getAdBody());
        adButton.setText(nativeAd.getAdCallToAction());

        adButton.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.ad_subtitle).setVisibility(View.VISIBLE);

        // The AdChoices view is built only once per fragment and is inserted at index 0 of the
        // image container. It is then brought to the front so the cover image does not hide it,
        // and later ads keep this first view.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);

            FrameLayout adChoicesContainer = (FrameLayout) getView().findViewById(R.id.ad_image_container);
            adChoicesContainer.addView(adChoicesView, 0);

            // The cast holds because adding a child to a FrameLayout gives it
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
            layoutParams.rightMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.Fb_Ad_AdChoices_Margin);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

            adChoicesView.setLayoutParams(layoutParams);

            adChoicesView.bringToFront();
        }

        // Only the title, button, image and icon respond to clicks; the body text is not in the
        // list.
        nativeAd.registerViewForInteraction(adRoot, Arrays.asList(new View[]{adTitle, adButton, adImage, adIcon}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping these references lets the views be collected while the fragment object lives
        // on; nativeAd and the audience manager are kept.
        adRoot = null;
        adImage = null;
        adIcon = null;
        adTitle = null;
        adBody = null;
        adButton = null;
        adChoicesView = null;

        scheduler = null;
    }
}
