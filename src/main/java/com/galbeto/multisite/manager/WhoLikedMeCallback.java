/*
 * Receives a list of who-liked-me users through the main-thread listener base class and passes a
 * non-empty list on to the who-liked-me manager.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.manager.MainThreadListener;
import com.galbeto.sdk.manager.WhoLikedMeManager;

import java.util.List;

import tn.network.core.models.data.WhoLikedMeUser;

class WhoLikedMeCallback extends MainThreadListener<List<WhoLikedMeUser>> {

    final UserManager userManager;
    final WhoLikedMeManager whoLikedMeManager;

    WhoLikedMeCallback(UserManager userManager, Handler mainHandler, WhoLikedMeManager whoLikedMeManager) {

        super(mainHandler);
        this.userManager = userManager;
        this.whoLikedMeManager = whoLikedMeManager;
    }

    @UiThread
    @Override
    public void onResult(@NonNull Result<List<WhoLikedMeUser>> result) {

        List<WhoLikedMeUser> wlmUserList = result.data;

        // A null or empty list skips the manager call entirely, so an empty result adds nothing
        // and leaves the manager untouched.
        if (wlmUserList != null && !wlmUserList.isEmpty()) {
            whoLikedMeManager.addUsers(wlmUserList);
        }
    }
}
