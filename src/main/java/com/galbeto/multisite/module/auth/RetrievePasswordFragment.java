/*
 * Password-retrieval screen: inflates its layout and, for each transition that has an animation
 * resource, loads it and attaches RetrievePasswordAnimationListener. That listener gives the email
 * field focus once the enter animation finishes.
 */
package com.galbeto.multisite.module.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.ui.fragment.BaseRetrievePasswordFragment;

public class RetrievePasswordFragment extends BaseRetrievePasswordFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_retrieve_password_bn, container, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of zero means no transition animation; returning null leaves the framework
        // default.
        if (nextAnim == 0) {
            return null;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        animation.setAnimationListener(new RetrievePasswordAnimationListener(this, enter));

        return animation;
    }
}
