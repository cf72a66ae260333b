/*
 * Base for an auth screen that keeps one child fragment per form in its child fragment manager,
 * each found again by a fixed tag. showChild creates a form on first use, adds it, shows it, hides
 * the previous one and tracks the result in currentFragment. After recreation, the visible child
 * is looked up again among the restored fragments. Subclasses supply the forms, the transaction
 * and its animations, and react when the fragment is shown, reset or hidden. getErrorMessage turns
 * a server answer into the text the forms display.
 */
package com.galbeto.multisite.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.search.BaseLoginFragment;
import com.galbeto.sdk.ui.MainNavigator;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import tn.multisite.api.data.ServerMsResponse;

/**
 * Hosts the registration, login and password-recovery forms as child fragments in
 * fragmentContainer and switches between them; one child is shown at a time.
 */
public abstract class BaseAuthFragment extends Fragment {

    /**
     * These tags identify each child in the child fragment manager, both in showChild and during
     * restore.
     */
    private static final String TAG_REGISTRATION = "auth_registration";
    private static final String TAG_LOGIN = "auth_login";
    private static final String TAG_RETRIEVE = "auth_retrieve_password";

    public View fragmentContainer;
    /**
     * Not saved in the instance state; onActivityCreated recovers it from whichever child is not
     * hidden.
     */
    private Fragment currentFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the child fragments come back on their own, so only the reference is
        // rebuilt and onShown is not called again.
        if (savedInstanceState != null) {
            currentFragment = findShownChild();
        } else if (!isHidden()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            // Every reshow resets first and then shows, so a subclass starts each showing from a
            // clean state.
            onReset();
            onShown();
        }
    }

    /**
     * Called for a fresh visible fragment and on every unhide, after onReset.
     */
    protected abstract void onShown();

    /**
     * Called only on unhide, just before onShown.
     */
    protected abstract void onReset();

    /**
     * Closes the soft keyboard that a form may have opened.
     */
    public void onHide() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs the window token of an attached view; with no view there is nothing to
            // hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true when the back press was handled here.
     */
    public abstract boolean onBackPressed();

    /**
     * Called before the child is added, shown or hidden; oldFragment is null for the first child.
     */
    protected abstract FragmentTransaction buildTransaction(Fragment oldFragment, Fragment newFragment);

    protected abstract FragmentTransaction applyAnimations(FragmentTransaction transaction, Fragment oldFragment, Fragment newFragment);

    protected abstract BaseRegistrationFragment createRegistrationFragment();

    protected abstract BaseLoginFragment createLoginFragment();

    protected abstract BaseRetrievePasswordFragment createRetrieveFragment();

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void showRegistration() {
        showChild(TAG_REGISTRATION);
    }

    public void showLogin() {
        showChild(TAG_LOGIN);
    }

    public void showRetrievePassword() {
        showChild(TAG_RETRIEVE);
    }

    /**
     * Each child is created once and then shown or hidden, so a form keeps what was typed.
     */
    private void showChild(String tag) {
        FragmentManager manager = getChildFragmentManager();
        // A restored or earlier child is reused; only a missing one is created.
        Fragment next = manager.findFragmentByTag(tag);
        boolean added = next != null;
        if (next == null) {
            next = createChild(tag);
        }
        // Showing the current child again does nothing; a newly created child can never equal it.
        if (next == currentFragment) {
            return;
        }
        FragmentTransaction transaction = buildTransaction(currentFragment, next);
        // Only new children are added, under their tag, so each form exists once in the manager.
        if (!added) {
            transaction.add(R.id.fragment_container, next, tag);
        }
        transaction.show(next);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // commitAllowingStateLoss lets the switch happen even after state was saved, but such a
        // switch may not be restored.
        transaction.commitAllowingStateLoss();
        // Set at once, before the asynchronous commit runs.
        currentFragment = next;
    }

    private Fragment createChild(String tag) {
        if (TAG_LOGIN.equals(tag)) {
            return createLoginFragment();
        } else if (TAG_RETRIEVE.equals(tag)) {
            return createRetrieveFragment();
        }
        // Any unknown tag falls back to registration.
        return createRegistrationFragment();
    }

    private Fragment findShownChild() {
        FragmentManager manager = getChildFragmentManager();
        // Checked in this order, and the first child that is not hidden wins; null means no child
        // was shown.
        String[] tags = {TAG_REGISTRATION, TAG_LOGIN, TAG_RETRIEVE};
        for (String tag : tags) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * These accessors go through the activity's application, so the fragment must be attached.
     */
    public MainNavigator getUiHelper() {
        return getDatingApplication().getMainNavigator();
    }

    public DatingApplicationMS getDatingApplication() {
        return (DatingApplicationMS) getActivity().getApplication();
    }

    public EventBus getBus() {
        return getDatingApplication().getEventBus();
    }

    /**
     * The text of a failed answer: the first message the server gave, else its error code, else
     * the generic try-again message (also for a request that never got an answer).
     */
    public static String getErrorMessage(Context context, ServerMsResponse response) {
        ServerMsResponse.Error error = response != null ? response.getError() : null;
        if (error != null) {
            ServerMsResponse.Errors errors = error.getErrors();
            if (errors != null) {
                List<String> list = errors.getErrorsList();
                if (list != null && !list.isEmpty()) {
                    // Example: an errors list of ["Email taken"] returns "Email taken", even when
                    // a map and a code are also present.
                    return list.get(0);
                }
                Map<String, String> map = errors.getErrorsMap();
                if (map != null && !map.isEmpty()) {
                    // Takes the first value in the map's iteration order; the key is ignored.
                    return map.values().iterator().next();
                }
            }
            // The code is used only when no error text exists; an empty list and an empty map both
            // fall through to here.
            if (error.getCode() != null) {
                return error.getCode();
            }
        }
        return context.getString(R.string.error_occurred_try_again);
    }
}
