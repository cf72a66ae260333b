/*
 * Overlay for the like-or-not tutorial that, when asked, inflates the tutorial layout into itself.
 * It then loads the given image with a blur transformation as the background and shows the
 * tutorial card at once, without waiting for the image.
 */
package com.galbeto.sdk.module.likebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.squareup.picasso.Picasso;

public class LikeOrNotCardTutorialLayout extends RelativeLayout {

    public LikeOrNotCardTutorialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTutorial(Context context, String imageUrl) {
        // Each call inflates another copy of the layout into this view, and findViewById then
        // returns the first match.
        inflate(getContext(), LayoutIds.layout_tutorial, this);
        loadBackground(context, imageUrl);
    }

    private void loadBackground(Context context, String imageUrl) {
        Picasso.with(context).load(imageUrl).transform(new BlurTransformation(context)).into((ImageView) findViewById(R.id.background));
        findViewById(R.id.tutorial_card).setVisibility(View.VISIBLE);
    }
}
