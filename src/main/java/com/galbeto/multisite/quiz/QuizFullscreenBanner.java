/*
 * A clickable full-screen overlay that invites the user to take a quiz, with its layout inflated
 * into itself on construction. The take-quiz button asks the app's fragment mediator to show the
 * intro quiz fragment in this view's id and then hides the banner. The close button only hides it.
 * Hiding calls every registered callback, in the order added.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.sdk.model.CallbackSimple;

import java.util.ArrayList;
import java.util.List;

public class QuizFullscreenBanner extends FrameLayout {
    DatingApplicationMS app;
    FragmentMediator mediator;

    private List<CallbackSimple> listeners = new ArrayList<>();

    public QuizFullscreenBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        app = (DatingApplicationMS) getContext().getApplicationContext();
        mediator = app.getFragmentMediator();
        inflate(getContext(), LayoutIds.quiz_fullscreen_banner, this);
        // Being clickable makes the overlay consume taps, so they do not reach views behind it.
        setClickable(true);

        findViewById(R.id.take_quiz_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId() is this banner's own view id, which is handed to the mediator as the
                // container for the fragment.
                mediator.showFragment(getId(), IntroQuizFragment.newInstance(), TabBtnId.NONE);
                dismiss();
            }
        });

        findViewById(R.id.close_banner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Listeners are kept after dismissal, so each later dismiss calls them again.
     */
    final void dismiss() {
        setVisibility(GONE);

        for (CallbackSimple cb : listeners) {
            cb.callback();
        }
    }

    public void addListener(CallbackSimple cb) {
        // A callback already in the list, by equals, is not added twice.
        if (!listeners.contains(cb)) {
            listeners.add(cb);
        }
    }
}
