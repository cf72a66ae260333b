/*
 * Inflates its own progress and text views, and shows or hides the whole block together with the
 * progress.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.FeatureFlagIds;

/**
 * Progress indicator of a list that is still loading; with the LoadingView_WithText flag it also
 * shows a loading text.
 */
public class LoadingView extends FrameLayout {
    private View progress;
    private View text;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view, so the children can be found by id right after.
        inflate(context, LayoutIds.section_loading_view, this);
        progress = findViewById(R.id.loading_progress);
        text = findViewById(R.id.loading_text);
        // The flag is read once at construction, and nothing in this class shows the text again.
        if (!getResources().getBoolean(FeatureFlagIds.LoadingView_WithText)) {
            text.setVisibility(View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        // The whole view goes as well, so a hidden block takes no space and the text hides with
        // it.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isProgressVisible() {
        return getVisibility() == View.VISIBLE && progress.getVisibility() == View.VISIBLE;
    }
}
