/*
 * Compound view holding the undo, profile, like and skip buttons of the like-or-not bar. The
 * constructor inflates the widget layout into this view, takes the DatingApplication from the
 * application context, and binds the buttons. Each button's click goes to a small handler class
 * that receives this view; the like and skip handlers disable every button through setEnabled and
 * post their event on the application's event bus. hide uses GONE, so a hidden bar takes no layout
 * space.
 */
package com.galbeto.multisite.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.NavigationButton;

public class LikeOrNotActions extends FrameLayout {

    private View undoButton, profileButton, likeButton, skipButton;

    DatingApplication app;

    public LikeOrNotActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come first, because bindButtons looks the buttons up among the children
        // that this adds.
        inflate(context, LayoutIds.widget_like_or_not_actions, this);
        app = (DatingApplication) getContext().getApplicationContext();

        bindButtons();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    protected void bindButtons() {
        undoButton = findViewById(R.id.like_or_not_button_undo);
        undoButton.setOnClickListener(undoClickListener);

        profileButton = findViewById(R.id.like_or_not_button_profile);
        profileButton.setOnClickListener(profileClickListener);

        likeButton = findViewById(R.id.like_or_not_button_like);
        likeButton.setOnClickListener(likeClickListener);

        skipButton = findViewById(R.id.like_or_not_button_skip);
        skipButton.setOnClickListener(skipClickListener);

        // Starts with every button enabled and undo INVISIBLE, which, unlike GONE, keeps its slot
        // in the layout.
        setEnabled(true);
        hideUndoButton();
        if (shouldHideMenuLabels() && profileButton instanceof NavigationButton) {
            ((NavigationButton)undoButton).hideLabel();
            ((NavigationButton)profileButton).hideLabel();
            ((NavigationButton)likeButton).hideLabel();
            ((NavigationButton)skipButton).hideLabel();
        }
    }

    protected boolean shouldHideMenuLabels() {
        return getResources().getBoolean(FeatureFlagIds.like_or_not_hide_menu_labels);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Passes the state on to the four buttons only; super is not called, so this layout's own
     * enabled flag stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
        profileButton.setEnabled(enabled);
        likeButton.setEnabled(enabled);
        skipButton.setEnabled(enabled);
    }

    /**
     * These field initializers run before the constructor body, so the handlers exist when
     * bindButtons attaches them.
     */
    protected View.OnClickListener undoClickListener = new UndoClickListener(this);

    protected View.OnClickListener profileClickListener = new ProfileClickListener(this);

    protected View.OnClickListener likeClickListener = new LikeClickListener(this);

    protected View.OnClickListener skipClickListener = new SkipClickListener(this);

    public void onStateChanged() {

    }

    public void hideUndoButton() {
        undoButton.setVisibility(View.INVISIBLE);
    }

    public void showUndoButton() {
        undoButton.setVisibility(View.VISIBLE);
    }

}
