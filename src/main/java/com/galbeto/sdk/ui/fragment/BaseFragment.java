/*
 * Base of the app's fragments: subclasses override hooks for the layout, title and tracked page.
 * The base handles inflation, page tracking and event bus registration around start and stop.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of the app's fragments: inflates getLayoutId(), reports getTrackingPage() when started and
 * receives its onEvent methods from the event bus while started.
 */
public abstract class BaseFragment extends Fragment {

    public DatingApplication getDatingApplication() {
        // Goes through getActivity(), so it works only while the fragment is attached.
        return (DatingApplication) getActivity().getApplication();
    }

    public EventBus getEventBus() {
        return getDatingApplication().getEventBus();
    }

    /**
     * The layout onCreateView inflates; 0 when the subclass creates its view itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /**
     * The screen title; null keeps the current one.
     */
    public String getTitle() {
        return null;
    }

    /**
     * The page tracked when the fragment starts; null for none.
     */
    protected GATracking.Pages getTrackingPage() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // Falls back to Fragment's default view creation, which a subclass can override.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        GATracking.Pages page = getTrackingPage();
        if (page != null) {
            getDatingApplication().getAnalyticsTracker().trackPage(page);
        }
        // Registered on every start, after page tracking; EventBus throws for a subscriber without
        // onEvent methods, and the catch lets such a fragment start anyway.
        try {
            getEventBus().register(this);
        } catch (EventBusException e) {
            // a fragment without onEvent methods receives nothing
        }
    }

    @Override
    public void onStop() {
        // Paired with the register in onStart, so events stop before the fragment stops.
        getEventBus().unregister(this);
        super.onStop();
    }
}
