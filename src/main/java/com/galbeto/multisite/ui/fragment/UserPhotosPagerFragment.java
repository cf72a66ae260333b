/*
 * Shows the photos of the member whose id is in the arguments, read from the user manager, through
 * a blurring pager adapter. The profile must already be in the user manager when the view is
 * created, since its gender and photos feed the adapter at once. The adapter is on the event bus
 * only between onStart and onStop.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.adapter.LikeOrNotPhotosAdapterWithBlur;
import com.galbeto.multisite.ui.widget.util.PhotoPageTransformer;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import tn.network.core.models.data.profile.Profile;

/**
 * Another member's photos, full screen, one page each; an unpaid viewer sees the second one
 * blurred under the payment motivation and no more.
 */
public class UserPhotosPagerFragment extends ScreenFragment {
    private Profile profile;
    private LikeOrNotPhotosAdapterWithBlur adapter;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_photos_pager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title also comes from this profile, so getTitle relies on it being set here.
        profile = getDatingApplication().getUserManager().getProfile(getArguments().getString(MainNavigator.ARG_USER_ID));
        adapter = new LikeOrNotPhotosAdapterWithBlur(getActivity());
        adapter.setGender(profile.getGender());
        adapter.setPhotos(profile.getPhotos());
        ViewPager pager = (ViewPager) getView().findViewById(R.id.user_photos_pager);
        // false keeps the ViewPager's normal child drawing order.
        pager.setPageTransformer(false, new PhotoPageTransformer());
        pager.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        getEventBus().register(adapter);
    }

    @Override
    public void onStop() {
        getEventBus().unregister(adapter);
        super.onStop();
    }

    @Override
    public String getTitle() {
        return profile.getLogin();
    }
}
