/*
 * Fetches the mutual-like message ids and sends the first one as an ice breaker to the user whose
 * id came in the arguments. The two onMsServerAction overloads take the answers for the two action
 * types registered with the config manager, and only between onStart and onStop. The send button
 * is enabled when a non-empty id list arrives and disabled when the list is empty. A successful
 * send closes the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.MainNavigator;

import java.util.List;

import tn.multisite.api.actions.GetMutualLikeMessagesMsAction;
import tn.multisite.api.actions.SendIceBreakerMsAction;
import tn.multisite.api.data.IcebreakerMs;

/**
 * Shown after a match: the server's mutual-like messages are ice breakers, by id; the first one
 * goes to the matched user.
 */
public class MutualLikeDialog extends DialogFragment {
    public static final String TAG = "MutualLike";

    private DatingApplicationMS app;
    private View sendButton;
    private List<String> messageIds;

    /**
     * The user id travels in the arguments Bundle, so it survives the fragment being recreated;
     * send reads it back from there.
     */
    public static MutualLikeDialog newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(MainNavigator.ARG_USER_ID, userId);
        MutualLikeDialog dialog = new MutualLikeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoTitle);
        // The application is cached here, so later lifecycle calls need not reach the activity.
        app = (DatingApplicationMS) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_mutual_like, container, false);
        sendButton = view.findViewById(R.id.mutual_like_send);
        sendButton.setOnClickListener(new SendIceBreakerClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering first means an answer to the request below finds this dialog already
        // listening.
        app.getConfigManager().register(this, GetMutualLikeMessagesMsAction.class, SendIceBreakerMsAction.class);
        // Requested on every start, so coming back to the dialog fetches the list again.
        app.getConfigManager().request(new GetMutualLikeMessagesMsAction());
    }

    @Override
    public void onStop() {
        // Answers that arrive while the dialog is stopped are not delivered here; the next start
        // asks again.
        app.getConfigManager().unregister(this);
        super.onStop();
    }

    public void onMsServerAction(GetMutualLikeMessagesMsAction action) {
        // A failed answer, or one without data, leaves the previous list and the button state
        // untouched.
        if (action.isSuccess() && action.getResponse().getData() != null) {
            messageIds = action.getResponse().getData().getMessagesList();
            // An empty list disables sending, because send takes element 0.
            sendButton.setEnabled(!messageIds.isEmpty());
        }
    }

    public void onMsServerAction(SendIceBreakerMsAction action) {
        if (action.isSuccess()) {
            // Only success closes the dialog; on failure it stays open and send can be pressed
            // again.
            dismiss();
        }
    }

    void send() {
        String userId = getArguments().getString(MainNavigator.ARG_USER_ID);
        // Always the first id; the second IcebreakerMs argument is null.
        app.getConfigManager().request(new SendIceBreakerMsAction(userId, new IcebreakerMs(messageIds.get(0), null)));
    }
}
