/*
 * Shows a profile's photos in a horizontal list, hidden behind a payment layer unless the current
 * user has paid or the profile is ad-unlocked. bindProfile works out this lock state before it
 * hands over to the base adapter, and getItemViewType, getViewTypeCount and getView all branch on
 * it. When the list is unlocked, everything goes to the base adapter. When it is locked, position
 * 0 uses the payment-layer layout with the normal photo. Later positions use the blurred-layer
 * layout with a blurred, downsized image, and their taps go to the pay listener.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoAdapter;

import tn.network.core.models.data.profile.Profile;

public class HorizontalPhotoAdapterWithBlur extends HorizontalPhotoAdapter {

    /**
     * Must equal VIEW_TYPE_FIRST_BLURRED: getView compares against this constant, while
     * getItemViewType returns the other one.
     */
    private final int VIEW_TYPE_FIRST_UNBLURRED = 1;
    /**
     * Covers the three locked types 0, 1 and 2.
     */
    private final int VIEW_TYPE_COUNT_BLURRED = 3;

    private final int VIEW_TYPE_UNLOCKED = 0;
    private final int VIEW_TYPE_FIRST_BLURRED = 1;
    private final int VIEW_TYPE_BLURRED = 2;

    final DatingApplication application;
    private boolean isUnlocked;
    private View.OnClickListener payClickListener = new MorePhotosClickListener(this);
    private View.OnClickListener photoClickListener = new BigPhotoClickListener(this);
    Profile profile;

    public HorizontalPhotoAdapterWithBlur(Context context) {
        super(context);
        application = ((DatingApplication)context.getApplicationContext());
    }

    @Override
    public void bindProfile(Profile profile) {
        this.profile = profile;

        // Lock state is read once per profile. A later payment or ad unlock is not seen until
        // bindProfile is called again.
        boolean isPaid = application.getUserManager().getCurrentUser().isPaid();
        boolean isAdUnlocked = application.getProfileManager().isProfileUnlocked(profile);
        // Either source unlocks the list.
        isUnlocked = isPaid || isAdUnlocked;

        super.bindProfile(profile);
    }

    @Override
    public int getItemViewType(int position) {
        return isUnlocked ? VIEW_TYPE_UNLOCKED : position == 0 ? VIEW_TYPE_FIRST_BLURRED : VIEW_TYPE_BLURRED;
    }

    @Override
    public int getViewTypeCount() {
        // When unlocked, getItemViewType only returns type 0, so one type is enough.
        return isUnlocked ? 1 : VIEW_TYPE_COUNT_BLURRED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isUnlocked) {
            convertView = super.getView(position, convertView, parent);
        } else {
            // Views are built and loaded only when none is recycled. A recycled convertView is
            // returned unchanged, with the image and listeners set when it was inflated.
            if (convertView == null) {
                int viewType = getItemViewType(position);

                int layoutId;
                if (viewType == VIEW_TYPE_FIRST_UNBLURRED) {
                    layoutId = LayoutIds.item_user_profile_photo_with_payment_layer;
                } else {
                    layoutId = LayoutIds.item_user_profile_photo_with_blurred_payment_layer;
                }

                convertView = inflateItem(layoutId, parent);

                final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) convertView.findViewById(R.id.photo_section);

                final View itemRoot = convertView.findViewById(R.id.photo_item_root);
                // Opens the photo by default. Blurred rows replace this with the pay listener
                // further down.
                itemRoot.setOnClickListener(photoClickListener);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The position string is the shared-element transition name, which only API 21
                    // and later support.
                    photoLayout.getPhotoView().setTransitionName(String.valueOf(position));
                }

                String photoUrl = getPhoto(position).getFullSizeUrl();

                if (viewType == VIEW_TYPE_FIRST_UNBLURRED) {
                    application.getImageLoader().loadPhoto(photoLayout.getPhotoView(), photoUrl, profile.getGender());
                } else if (!photoUrl.equals(convertView.getTag())) {
                    convertView.findViewById(R.id.btnPay).setOnClickListener(payClickListener);
                    itemRoot.setOnClickListener(payClickListener);

                    // Blurred images load as a square a third of the screen width. The division is
                    // integer, so a 1080 px screen gives 360 x 360, and so does 1081 px.
                    int photoSize = Math.round(application.getResources().getDisplayMetrics().widthPixels / 3);

                    application.getImageLoader().loadPhoto(photoLayout.getPhotoView(), photoUrl, profile.getGender(),
                            new BlurTransformation(application), photoSize, photoSize);
                }

                // Records the URL for the check above.
                convertView.setTag(photoUrl);
            }
        }

        return convertView;
    }

    private View inflateItem(int layoutId, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        // Inflating with the parent but without attaching gives the view layout params, which
        // applyPhotoSize edits in place.
        applyPhotoSize(view);
        return view;
    }

    private void applyPhotoSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = photoWidth;
        // The height follows the base adapter's ratio and is truncated. For example, a width of
        // 300 with a ratio of 1.5 gives 450.
        layoutParams.height = (int)(photoWidth * aspectRatio);
    }
}
