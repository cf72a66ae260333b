/*
 * Builds its layout in code, a back button above a WebView that fills the rest, and loads the URL
 * passed to newInstance. Clicks on the back button go to BackButtonListener and page navigation
 * goes through HelpWebViewClient, both given this fragment. getEventBus reaches the application's
 * event bus.
 */
package com.galbeto.multisite.ui.fragment.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;

import de.greenrobot.event.EventBus;

/**
 * A help page in a WebView under a back button; mailto: links go to the mail app.
 */
public class WebFragment extends Fragment {

    /**
     * The key under which newInstance stores the URL and onCreateView reads it back.
     */
    private static final String ARG_URL = "url";

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        // Fragment arguments are kept when the system recreates the fragment, so the URL is still
        // there when the view is rebuilt.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(getActivity());
        back.setText(R.string.auth_back);
        back.setOnClickListener(new BackButtonListener(this));
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(getActivity());
        // The client is set before loadUrl, so the first page load already goes through it.
        webView.setWebViewClient(new HelpWebViewClient(this));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page is loaded again each time the view is created, starting from the URL in the
        // arguments.
        webView.loadUrl(getArguments().getString(ARG_URL));
        return root;
    }

    public EventBus getEventBus() {
        // This goes through getActivity(), so it works only while the fragment is attached.
        return ((DatingApplication) getActivity().getApplication()).getEventBus();
    }
}
