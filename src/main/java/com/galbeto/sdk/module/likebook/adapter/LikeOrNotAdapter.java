/*
 * Binds the like-or-not card stack. Each card puts a user's photos into a pager with page
 * indicators and may overlay an unlock banner, a promo banner or a delayed photo upload prompt.
 * Small helper classes in this package route touch, page and animation events back into
 * package-private methods here: handleTap, forwardTouch, handlePhotoTouch, selectPage, setWeight
 * and showUploadPrompt. Indicator animation state, meaning selectedIndex and the two animators,
 * lives on the adapter rather than on a card, so it carries across cards until reset() clears it.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.banner.BannerListener;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.PaymentManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.module.likebook.listeners.CardFooterListener;
import com.galbeto.sdk.module.likebook.listeners.OnCardTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tn.network.core.models.data.LikeOrNotUser;

public class LikeOrNotAdapter extends BaseAdapter {
    /**
     * These are layout weights for indicator views, not view scales: a selected indicator goes
     * from weight 1 down to 0.9.
     */
    private final float normalScale = 1;
    private final float pressedScale = 0.9f;

    DatingApplicationMS app = null;
	Context context = null;
	private List<LikeOrNotUser> users = new ArrayList<LikeOrNotUser>();
	LayoutInflater inflater = null;
    private CardFooterListener listener;
    /**
     * Index of the indicator last selected on any card. -1 means none, so the first selectPage has
     * nothing to grow back.
     */
    private int selectedIndex = -1;
    private ValueAnimator growAnimator, shrinkAnimator;
    private final int shrinkDuration = 200;
    private final int growDuration = 500;

    /**
     * One day, 86,400,000 ms: the least gap between two showings of the upload prompt.
     */
    private final long uploadReminderIntervalMs = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    /**
     * While true, taps are not recognized, but every event still reaches the swipe detector.
     */
    private boolean touchBlocked = false;
    private boolean showUploadMotivation = false;
    private OnCardTouchListener swipeDetector;
    private BannerListener promo;

	public LikeOrNotAdapter(Context context, List<LikeOrNotUser> users, OnCardTouchListener swipeDetector, BannerListener promo, boolean motiv) {
	    this.context = context;
		app = (DatingApplicationMS) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		this.users = users;
        this.swipeDetector = swipeDetector;
        this.promo = promo;
		this.showUploadMotivation = motiv;
	}

	public void setListener(CardFooterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	public LikeOrNotUser getUser(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Parses the user's string id, so a non-numeric id throws NumberFormatException.
		return Long.valueOf(users.get(position).getId());
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        LikeOrNotViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so bindItem must reset the overlays
        // and listeners the previous user left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_like_or_not_adapter_item, null);
            holder = new LikeOrNotViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LikeOrNotViewHolder) convertView.getTag();
        }

        bindItem(holder, position);

		return convertView;
	}

	public void setTouchBlocked(boolean blocked) {
		this.touchBlocked = blocked;
	}

	final boolean isPaidUser() {
		// Read on every call, so a change in paid status takes effect on the next tap or bind.
		return app.getUserManager().getCurrentUser().isPaid();
	}

	private void bindItem(final LikeOrNotViewHolder holder, final int position) {
		final LikeOrNotUser user = getUser(position);
		boolean isBannerItem = promo != null && position == 0;
		boolean isUploadItem = shouldShowUploadMotivation(position);
        MultisiteManager profileManager = app.getProfileManager();
		// A recycled card shows none of the overlays its last user had.
		holder.promoView.setVisibility(View.GONE);
		holder.unlockBanner.setVisibility(View.GONE);
		holder.uploadPromptView.setVisibility(View.GONE);
		// The first card bound while the unlock banner is pending consumes it, and it wins over
		// both promo and upload prompt. It uses the first photo's avatar, so that user needs at
		// least one photo.
		if (profileManager.isUnlockBannerPending()) {
			app.getProfileManager().setUnlockBannerPending(false);
			bindUnlockBanner(holder, user.getPhotos().get(0).getAvatarUrl());
			isBannerItem = false;
			isUploadItem = false;
		}

		// The promo takes card 0 only when a promo listener was given, and it then suppresses the
		// upload prompt.
		if (isBannerItem) {
			showPromo(holder);
			isUploadItem = false;
		}
		if (isUploadItem) {
			// Shown one second after binding, through UploadPromptRunnable.
			holder.uploadPromptView.postDelayed(new UploadPromptRunnable(this, holder), 1000L);
		}
		// A fresh pager adapter on each bind keeps a recycled card from showing the previous
		// user's photos.
		holder.photoPager.setAdapter(new PhotoPagerAdapter(this, user.getPhotos(), user.getGender()));
		holder.photoPager.setOffscreenPageLimit(0);
		// Single-photo cards get no page listener, indicators or tap areas. Promo and upload cards
		// get indicators but no tap listeners.
		final boolean addTouch = user.getPhotos().size() > 1;
		final boolean skipTouch = isUploadItem || isBannerItem;
		holder.indicatorContainer.removeAllViews();
		if (addTouch) {
			bindPhotoTouch(holder, user, !skipTouch);
		}
	}

	private void showPromo(LikeOrNotViewHolder holder) {
		holder.promoView.setCallback(promo);
		holder.promoView.setVisibility(View.VISIBLE);
		holder.promoView.setOnTouchListener(new PromoTouchListener(this, holder));
		if (listener != null) {
			listener.onLikeClick();
		}
		holder.promoView.refreshAndTrack();
    }

    void showUploadPrompt(LikeOrNotViewHolder holder) {
        // The footer listener is notified before the null check, so it fires even when no prompt
        // view exists.
        if (listener != null) {
            listener.onSkipClick();
        }

        if (holder == null || holder.uploadPromptView == null) {
            return;
        }
        holder.uploadPromptView.setVisibility(View.VISIBLE);
        holder.uploadPromptView.setOnTouchListener(new UploadTouchListener(this));
		// Recording the time restarts the one-day wait that isUploadReminderDue checks.
		app.getProfileManager().saveUploadPromptShownTime();
    }

	private void bindPhotoTouch(final LikeOrNotViewHolder holder, final LikeOrNotUser user, final boolean addTouch) {
		holder.photoPager.setOnPageChangeListener(new PageChangeListener(this, holder));
		buildIndicators(holder, user.getPhotos().size());
		if (addTouch) {
			holder.tapArea.setOnTouchListener(new PhotoTapListener(this, holder, user));
			holder.holdArea.setOnTouchListener(new PhotoHoldListener(this, holder, user));
		}
    }

	/**
	 * On a completed tap, a locked page opens payment instead of turning. For example, a non-paid
	 * user on page 0 tapping forward reaches page 1, shown blurred; a second tap there, forward or
	 * back, opens payment. Every event is then passed on through forwardTouch.
	 */
	final boolean handlePhotoTouch(View tapArea, MotionEvent event, final LikeOrNotViewHolder holder, String userId, boolean forward) {
        if (handleTap(tapArea, event)) {
			if (isLockedPhoto(isPaidUser(), holder.photoPager.getCurrentItem())) {
				openPayment(userId);
			} else {
				int newItem = forward ? holder.photoPager.getCurrentItem() + 1 : holder.photoPager.getCurrentItem() - 1;
				holder.photoPager.setCurrentItem(newItem, true);
			}
		}
		return forwardTouch(event);
	}

	/**
	 * A tap is a DOWN followed by an UP on the same view. DOWN marks the view's tag as true, and
	 * only an UP can report handled, and only while touches are not blocked.
	 */
	boolean handleTap(View view, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.setTag(true);
				break;
			case MotionEvent.ACTION_UP:
				handled = (boolean) view.getTag() && !touchBlocked;
		}
		return handled;
	}

    boolean forwardTouch(MotionEvent event) {
        swipeDetector.onCardTouch(event);
        // Returns false only for ACTION_MOVE, leaving moves unconsumed by the touch listener while
        // other actions are consumed.
        return event.getAction() != MotionEvent.ACTION_MOVE;
    }

    private void bindUnlockBanner(final LikeOrNotViewHolder holder, String url) {
        holder.unlockBanner.setVisibility(View.VISIBLE);
        holder.unlockBanner.showTutorial(context, url);
        holder.unlockBanner.setOnClickListener(new UnlockBannerClickListener(this, holder));
    }

	private boolean shouldShowUploadMotivation(int pos) {
		DatingApplication app = (DatingApplication) context.getApplicationContext();
		boolean isEnabled = app.getResources().getBoolean(FeatureFlagIds.LikeOrNot_ShowPhotoUploadMotivation);
		boolean isFirst = pos == 0 && showUploadMotivation;
		boolean hasNoPhoto = app.getUserManager().getCurrentUser().getPhotoCount() == 0;
		// All four must hold: the feature flag is on, this is card 0 of an adapter built with
		// motivation on, the current user has no photos, and more than a day has passed since the
		// prompt last showed.
		return hasNoPhoto && isEnabled && isFirst && isUploadReminderDue();
	}

	private boolean isUploadReminderDue() {
		DatingApplication app = (DatingApplication) context.getApplicationContext();
		long lastPhotoUpload = app.getProfileManager().getUploadPromptShownTime();

		return (System.currentTimeMillis() - lastPhotoUpload) > uploadReminderIntervalMs;
	}

	private boolean isLockedPhoto(boolean isVip, int index) {
		// Page 0 is always free, and every later page needs a paid user; PhotoPagerAdapter blurs
		// the same pages.
		return !isVip && (index >= 1);
	}

	private void openPayment(String userId) {
		DatingApplication app = (DatingApplication) context.getApplicationContext();
		PaymentManager paymentManager = app.getPaymentManager();
		paymentManager.showPaymentForUser(PaymentZone.LIKE_OR_NOT, userId);
		paymentManager.trackOpen(GATracking.Label.PAYMENT_FROM_LIKE_OR_NOT);
	}

	private void buildIndicators(LikeOrNotViewHolder holder, int size) {
        // One density-independent pixel in pixels, rounded: a density of 2.75 gives (int) 3.25 = 3
        // px of side padding.
        int m = (int) (context.getResources().getDisplayMetrics().density + 0.5f);

        for (int k = 0; k < size; k++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.pager_rectangle_indicator_normal);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.LikeOrNot_PagerIndicator_Height));
            // Equal weights split the row evenly; selectPage later animates the selected one to
            // 0.9.
            lp.weight = 1;
            iv.setLayoutParams(lp);
            iv.setAdjustViewBounds(true);
            iv.setPadding(m, 0, m, 0);
            holder.indicatorContainer.addView(iv);
        }

        // Page 0 starts selected on every bind.
        selectPage(holder, 0);
    }

    final void selectPage(LikeOrNotViewHolder holder, int page) {
        int count = holder.photoPager.getAdapter().getCount();
        // A page at or beyond the pager count skips recoloring but still drives the weight
        // animations.
        if (page < count) {
            for (int i = 0; i < count; i++) {
                ImageView iv = (ImageView) holder.indicatorContainer.getChildAt(i);
                if (i == page) {
                    iv.setImageResource(R.drawable.pager_rectangle_indicator_selected);
                } else {
                    iv.setImageResource(R.drawable.pager_rectangle_indicator_normal);
                }
            }
        }
        // Moving from page 0 to page 1 grows indicator 0 from 0.9 to 1 over 500 ms while indicator
        // 1 shrinks from 1 to 0.9 over 200 ms. selectedIndex may come from another card, and
        // getChildAt then returns null, which setWeight ignores.
        if (selectedIndex != -1) {
            animateGrow(holder.indicatorContainer.getChildAt(selectedIndex));
        }
        selectedIndex = page;
        animateShrink(holder.indicatorContainer.getChildAt(selectedIndex));
    }

    private void animateShrink(View view) {
        if (shrinkAnimator != null) {
            // Ending the previous animation snaps its view to its final weight before the new
            // animation starts.
            shrinkAnimator.end();
        }
        shrinkAnimator = ValueAnimator.ofObject(new FloatEvaluator(), normalScale, pressedScale);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        shrinkAnimator.addUpdateListener(new ShrinkAnimatorListener(this, view));
        shrinkAnimator.setDuration(shrinkDuration);
        shrinkAnimator.start();
    }

    private void animateGrow(View view) {
        if (growAnimator != null) {
            growAnimator.end();
        }
        growAnimator = ValueAnimator.ofObject(new FloatEvaluator(), pressedScale, normalScale);
        growAnimator.setInterpolator(new DecelerateInterpolator());
        growAnimator.addUpdateListener(new GrowAnimatorListener(this, view));
        growAnimator.setDuration(growDuration);
        growAnimator.start();
    }

    void setWeight(View view, float weight) {
        // The view is null when an index has no child in this container.
        if (view != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = weight;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Clears the cross-card selection so the next selectPage grows nothing, and finishes any
     * running animations at their end weights.
     */
    public void reset() {
        selectedIndex = -1;
        if (growAnimator != null) {
            growAnimator.end();
        }
        if (shrinkAnimator != null) {
            shrinkAnimator.end();
        }
    }

}
