package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.communications.CommunicationsChat;

/**
 * The screen of one conversation. The notification overlay asks it for the open chat so that it
 * does not announce messages the user is already reading.
 */
public abstract class CommunicationsFragment extends ScreenFragment {

    /**
     * The open conversation; null while none is loaded.
     */
    public abstract CommunicationsChat getChat();
}
