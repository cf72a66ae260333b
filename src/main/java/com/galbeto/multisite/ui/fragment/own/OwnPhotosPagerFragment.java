/*
 * Pages through the current user's photos. onStart registers for server answers and requests the
 * photo list by the current user id; the answer is turned into photos through
 * UserManager.setPhotos and opens at the photo id given in the arguments. The set-primary and
 * remove buttons act on the page in view, and their answers redraw from the current user that
 * UserManager holds, after an error dialog on failure. The photos field is what onClick indexes by
 * pager position, so showPhotos always replaces it together with the adapter's list.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.adapter.LikeOrNotPhotosAdapter;
import com.galbeto.multisite.ui.widget.util.PhotoPageTransformer;
import com.galbeto.sdk.ui.MainNavigator;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.GetUserPhotosMsAction;
import tn.multisite.api.actions.RemovePhotoMsAction;
import tn.multisite.api.actions.SetPrimaryPhotoMsAction;
import tn.multisite.api.data.ProfileMs;
import tn.network.core.models.data.Photo;

/**
 * The own photos, one a page, from get_photos: the shown one can be made the primary photo or
 * removed.
 */
public class OwnPhotosPagerFragment extends Fragment implements View.OnClickListener {
    private ViewPager pager;
    private LikeOrNotPhotosAdapter adapter;
    /**
     * Empty until the first answer, so clicks before then do nothing.
     */
    private List<Photo> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_own_photos_pager, container, false);
        pager = (ViewPager) view.findViewById(R.id.own_photos_pager);
        adapter = new LikeOrNotPhotosAdapter(getActivity());
        pager.setAdapter(adapter);
        pager.setPageTransformer(false, new PhotoPageTransformer());
        view.findViewById(R.id.own_photo_set_primary).setOnClickListener(this);
        view.findViewById(R.id.own_photo_remove).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getApp().getMsServerManager().register(this);
        getApp().getMsServerManager().request(new GetUserPhotosMsAction(getApp().getUserManager().getCurrentUserId()));
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    /**
     * The answer opens the page of the photo the screen was asked for.
     */
    public void onMsServerAction(GetUserPhotosMsAction action) {
        // A failed or empty answer leaves the pager as it was, with no message.
        if (!action.isSuccess() || action.getResponse() == null) {
            return;
        }
        // A new ProfileMs is filled only to turn the response data into photos.
        ProfileMs owner = new ProfileMs();
        UserManager.setPhotos(owner, action.getResponse().getData());
        showPhotos(owner.getPhotos());
        // Without arguments or a photo id nothing matches and the pager stays on the first page.
        String photoId = getArguments() == null ? null : getArguments().getString(MainNavigator.ARG_PHOTO_ID);
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getId().equals(photoId)) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * The answers to the changes carry the user, whom UserManager has taken by now.
     */
    public void onMsServerAction(SetPrimaryPhotoMsAction action) {
        onPhotosChanged(action.isSuccess());
    }

    public void onMsServerAction(RemovePhotoMsAction action) {
        onPhotosChanged(action.isSuccess());
    }

    private void onPhotosChanged(boolean success) {
        if (!success) {
            // The photos are redrawn after a failure as well, from whatever the current user now
            // holds.
            getApp().getDialogHelper().showErrorDialog(getString(R.string.error_occurred_try_again));
        }
        showPhotos(getApp().getUserManager().getCurrentUser().getPhotos());
    }

    private void showPhotos(List<Photo> photos) {
        this.photos = photos;
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (photos.isEmpty()) {
            return;
        }
        // The pager position indexes photos, which matches the adapter's pages because showPhotos
        // sets both.
        Photo photo = photos.get(pager.getCurrentItem());
        if (v.getId() == R.id.own_photo_set_primary) {
            getApp().getMsServerManager().request(new SetPrimaryPhotoMsAction(photo.getId()));
        } else {
            // Removal takes the id as an int, so photo ids must be numeric strings or parseInt
            // throws NumberFormatException.
            getApp().getMsServerManager().request(new RemovePhotoMsAction(Integer.parseInt(photo.getId())));
        }
    }

    private DatingApplicationMS getApp() {
        // Requires the fragment to be attached; getActivity is used without a null check.
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
