/*
 * Footer view of a like-or-not card that switches between two states: a row of profile, like and
 * skip buttons, and a banner footer with an upload button and a continue button. showActions and
 * showBanner toggle the two layouts. showBanner also stores its flag on the footer's tag and binds
 * a ContinueClickListener that carries the same flag. Clicks go through small listener classes
 * that read the package-private callbacks and app fields, so callbacks set later with setCallbacks
 * are still seen by listeners created earlier. The view fields stay null until initViews runs,
 * which the constructor does before anything else.
 */
package com.galbeto.sdk.module.likebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.module.likebook.listeners.LikeOrNotCardCallbacks;
import com.galbeto.sdk.ui.widget.NavigationButton;
import com.galbeto.sdk.ui.widget.ShadowButton;

public class LikeOrNotCardActions extends FrameLayout {
    private View profileButton;
    private View likeButton;
    private View skipButton;

    private LinearLayout bannerFooterLayout;
    private LinearLayout actionButtonsLayout;
    /**
     * Package-private so the listener classes can reach it; it may be null, and then their clicks
     * are ignored.
     */
    LikeOrNotCardCallbacks callbacks;

    protected OnClickListener profileClickListener = new ProfileClickListener(this);

    /**
     * Field initializers run after super(context, attrs) returns and before the constructor body,
     * so getContext() is already set here, and both app and profileClickListener exist before
     * initViews uses them.
     */
    DatingApplication app = (DatingApplication) getContext().getApplicationContext();

    public LikeOrNotCardActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.widget_like_or_not_card_actions, this);
        initViews();
    }

    public void setCallbacks(LikeOrNotCardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void initViews() {
        profileButton = findViewById(R.id.like_or_not_button_profile);
        profileButton.setOnClickListener(profileClickListener);

        likeButton = findViewById(R.id.like_or_not_button_like);
        skipButton = findViewById(R.id.like_or_not_button_skip);
        setButtonsClickable(true);

        if (shouldHideMenuLabels()) {
            // Only profileButton's type is checked; the like and skip buttons are then cast on the
            // assumption that they are NavigationButtons too.
            if (profileButton instanceof NavigationButton) {
                ((NavigationButton) profileButton).hideLabel();
                ((NavigationButton) likeButton).hideLabel();
                ((NavigationButton) skipButton).hideLabel();
            }
        }

        actionButtonsLayout = (LinearLayout) findViewById(R.id.action_btn_layout);
        bannerFooterLayout = (LinearLayout) findViewById(R.id.banner_footer_layout);
    }

    public void showLikeOrNotBanner() {
        showBanner(true);

        ShadowButton button = (ShadowButton) bannerFooterLayout.findViewById(R.id.photo_upload_button);
        button.setText(app.getResources().getString(R.string.like_or_not_banner_button));
        // UploadButtonTask installs the banner-button listener 250 ms later. Until then the button
        // keeps whichever listener it had before, for example an UploadClickListener from an
        // earlier showUploadButton.
        button.postDelayed(new UploadButtonTask(this, button), 250);
    }

    public void showUploadButton() {
        showBanner(false);

        ShadowButton button = (ShadowButton) bannerFooterLayout.findViewById(R.id.photo_upload_button);
        button.setText(app.getResources().getString(R.string.upload));
        // Unlike showLikeOrNotBanner, the listener is set at once and reports onUploadClick
        // instead of onBannerButtonClick.
        button.setOnClickListener(new UploadClickListener(this));
    }

    public boolean isBannerShown() {
        // True only in the state that showBanner leaves: footer visible and action row gone.
        return bannerFooterLayout.getVisibility() == View.VISIBLE &&
                actionButtonsLayout.getVisibility() == View.GONE;
    }

    public void showActions() {
        actionButtonsLayout.setVisibility(View.VISIBLE);
        bannerFooterLayout.setVisibility(View.GONE);
    }

    public void showBanner(boolean showUpload) {
        actionButtonsLayout.setVisibility(View.GONE);
        bannerFooterLayout.setVisibility(View.VISIBLE);
        // The flag is kept on the footer and read back by getBannerFlag()
        bannerFooterLayout.setTag(showUpload);

        // A new listener is bound on every call, so the continue button always reports the flag of
        // the latest showBanner.
        bannerFooterLayout.findViewById(R.id.btn_continue_game).setOnClickListener(
                new ContinueClickListener(this, showUpload));
    }

    public boolean getBannerFlag() {
        // Precondition: showBanner has run; before that the tag is null and unboxing it throws
        // NullPointerException.
        return (Boolean) bannerFooterLayout.getTag();
    }

    public View getLikeButton() {
        return likeButton;
    }

    public View getSkipButton() {
        return skipButton;
    }

    protected boolean shouldHideMenuLabels() {
        return getResources().getBoolean(FeatureFlagIds.like_or_not_hide_menu_labels);
    }

    public void showCard() {
        setVisibility(View.VISIBLE);
    }

    public void hideCard() {
        setVisibility(View.GONE);
    }

    /**
     * Requires initViews to have run; all three buttons are toggled together.
     */
    public void setButtonsClickable(boolean clickable) {
        profileButton.setClickable(clickable);
        likeButton.setClickable(clickable);
        skipButton.setClickable(clickable);
    }
}
