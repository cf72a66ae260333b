/*
 * An overlay layer that is inflated hidden and revealed on demand. `show` makes it visible, then
 * runs two animations together. The whole layer fades from transparent to opaque while the banner
 * slides from the dimension-defined offset back to its laid-out position.
 */
package com.galbeto.multisite.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

public class CommunicationPaymentLayerWidgetMs extends FrameLayout {

    private View banner;
    private int slideOffset;

    public CommunicationPaymentLayerWidgetMs(Context context) {
        super(context);
        initViews();
    }

    public CommunicationPaymentLayerWidgetMs(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunicationPaymentLayerWidgetMs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.communication_payment_layer_ms, this);
        banner = findViewById(R.id.banner);
        // Vertical distance the banner travels during `show`, read once from a dimension resource.
        slideOffset = getResources().getDimensionPixelOffset(R.dimen.Communications_PaymentLayer_Animation_Translation);
        this.setVisibility(GONE);
    }

    public void show() {
        // Visibility is set before the animations start, so the fade is seen from the first frame.
        this.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1f);
        ObjectAnimator slide = ObjectAnimator.ofFloat(banner, "translationY", slideOffset, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, slide);
        set.start();
    }
}
