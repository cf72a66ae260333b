/*
 * Looks up a like-or-not card's views once and keeps them in final fields, so later code reaches
 * the photo pager, its indicator row, the tap and hold areas and the three overlays without
 * searching the view tree again.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.module.likebook.view.LikeOrNotCardPaymentBanner;
import com.galbeto.sdk.module.likebook.view.LikeOrNotCardTutorialLayout;

/**
 * The views of one like-or-not card (layout_like_or_not_adapter_item): the photo pager with its
 * page indicators and tap areas, and the overlays a card may show instead of the photos.
 */
class LikeOrNotViewHolder {
    final ViewPager photoPager;
    final LinearLayout indicatorContainer;
    final View tapArea;
    final View holdArea;
    final View uploadPromptView;
    final LikeOrNotCardPaymentBanner promoView;
    final LikeOrNotCardTutorialLayout unlockBanner;

    /**
     * The adapter that creates the card only owns the holder; the views come from the card.
     */
    LikeOrNotViewHolder(BaseAdapter adapter, View view) {
        // An id missing from the inflated layout leaves its field null, while a view of another
        // class than its cast throws ClassCastException at construction.
        photoPager = (ViewPager) view.findViewById(R.id.like_or_not_photo_pager);
        indicatorContainer = (LinearLayout) view.findViewById(R.id.like_or_not_indicators);
        tapArea = view.findViewById(R.id.like_or_not_tap_area);
        holdArea = view.findViewById(R.id.like_or_not_hold_area);
        uploadPromptView = view.findViewById(R.id.like_or_not_upload_prompt);
        promoView = (LikeOrNotCardPaymentBanner) view.findViewById(R.id.like_or_not_promo);
        unlockBanner = (LikeOrNotCardTutorialLayout) view.findViewById(R.id.like_or_not_unlock_banner);
    }
}
