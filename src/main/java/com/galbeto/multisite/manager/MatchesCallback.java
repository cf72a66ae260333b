/*
 * Receives a list of matches users through the main-thread listener base class and passes a
 * non-empty list on to the matches manager.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.manager.MainThreadListener;
import com.galbeto.sdk.manager.MatchesManager;

import java.util.List;

import tn.network.core.models.data.MatchesUser;

class MatchesCallback extends MainThreadListener<List<MatchesUser>> {

    final UserManager userManager;
    final MatchesManager matchesManager;

    MatchesCallback(UserManager userManager, Handler mainHandler, MatchesManager matchesManager) {

        super(mainHandler);
        this.userManager = userManager;
        this.matchesManager = matchesManager;
    }

    @Override
    public void onResult(@NonNull Result<List<MatchesUser>> result) {

        List<MatchesUser> matchesUserList = result.data;

        // A null or empty list returns without calling the matches manager at all, so an empty
        // result adds nothing and leaves the manager untouched.
        if (matchesUserList != null && !matchesUserList.isEmpty()) {
            matchesManager.addUsers(matchesUserList);
        }
    }
}
