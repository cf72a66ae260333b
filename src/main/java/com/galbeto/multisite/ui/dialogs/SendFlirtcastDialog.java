/*
 * Lets the user pick a flirtcast subject and a message from two spinners and sends them to the
 * server. The subjects and messages come from the application's FlirtCastController. showTexts
 * copies them into lists and spinner adapters, once on start with whatever the controller holds,
 * and again whenever a texts answer arrives. The messages of all categories are flattened into
 * three index-aligned lists, so one message spinner position also picks its category id and its
 * text. send writes the choice into the controller's form and requests a SendFlirtcastMsAction; a
 * successful answer shows a toast and dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.manager.FlirtCastController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.multisite.api.actions.GetFlirtcastTextsMsAction;
import tn.multisite.api.actions.SendFlirtcastMsAction;
import tn.multisite.api.data.FlirtCastMs;
import tn.network.core.models.data.FlirtcastForm;
import tn.network.core.models.data.flirtcast.FlirtCastCategory;
import tn.network.core.models.data.flirtcast.FlirtCastSubject;

/**
 * A flirtcast: one of the server's subjects and one of its suggested messages, mailed to the
 * members who match the user.
 */
public class SendFlirtcastDialog extends DialogFragment {
    public static final String TAG = "SendFlirtcast";

    private DatingApplicationMS app;
    private Spinner subjectsView;
    private Spinner messagesView;
    /**
     * Reassigned from the controller on every showTexts; position i of subjectsView is
     * subjects.get(i).
     */
    private List<FlirtCastSubject> subjects = new ArrayList<>();
    /**
     * categoryIds, messageIds and messageTexts are parallel lists: entry i of each belongs to the
     * message at position i of messagesView.
     */
    private final List<String> categoryIds = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private final List<String> messageTexts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoTitle);
        app = (DatingApplicationMS) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_send_flirtcast, container, false);
        subjectsView = (Spinner) view.findViewById(R.id.flirtcast_subject);
        messagesView = (Spinner) view.findViewById(R.id.flirtcast_message);
        view.findViewById(R.id.flirtcast_send).setOnClickListener(new SendFlirtcastClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controller takes the texts before this dialog shows them.
        showTexts();
        app.getConfigManager().register(this, GetFlirtcastTextsMsAction.class, SendFlirtcastMsAction.class);
        // Registration comes before loadForm, so any texts answer that follows is delivered here.
        app.getFlirtCastController().loadForm();
    }

    @Override
    public void onStop() {
        // Answers that arrive while the dialog is stopped are not delivered here, but onStart
        // redraws from the controller anyway.
        app.getConfigManager().unregister(this);
        super.onStop();
    }

    /**
     * Redraws even after a failed answer, showing whatever the controller then holds.
     */
    public void onMsServerAction(GetFlirtcastTextsMsAction action) {
        showTexts();
    }

    public void onMsServerAction(SendFlirtcastMsAction action) {
        // A failed send leaves the dialog open, with the choice intact for another try.
        if (action.isSuccess()) {
            // The toast uses the application context, so it does not depend on the dialog that is
            // being dismissed.
            Toast.makeText(app, R.string.flirtcast_sent, Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    private void showTexts() {
        FlirtCastController controller = app.getFlirtCastController();
        subjects = controller.getSubjects();
        List<String> titles = new ArrayList<>();
        for (FlirtCastSubject subject : subjects) {
            titles.add(subject.getTitle());
        }
        // Cleared before refilling, so repeated calls add no duplicates and the three lists stay
        // the same length.
        categoryIds.clear();
        messageIds.clear();
        messageTexts.clear();
        for (FlirtCastCategory category : controller.getCategories()) {
            // Each message adds one entry to all three lists, in the map's iteration order.
            // Example: category A with two messages and category B with one give positions 0 and 1
            // for A and 2 for B.
            for (Map.Entry<String, String> message : category.getMessages().entrySet()) {
                categoryIds.add(category.getCategoryId());
                messageIds.add(message.getKey());
                messageTexts.add(message.getValue());
            }
        }
        // An empty list gives an empty spinner, whose selected position is then negative; send
        // checks for that.
        subjectsView.setAdapter(new ArrayAdapter<>(getActivity(), LayoutIds.item_spinner_flirtcast, titles));
        messagesView.setAdapter(new ArrayAdapter<>(getActivity(), LayoutIds.item_spinner_flirtcast, messageTexts));
    }

    /**
     * Sends the chosen subject and message; nothing while the texts have not come.
     */
    void send() {
        int subject = subjectsView.getSelectedItemPosition();
        int message = messagesView.getSelectedItemPosition();
        // A negative position means a spinner has no items, as before any texts have arrived.
        if (subject < 0 || message < 0) {
            return;
        }
        // The controller's shared form is updated as well, so it holds the last chosen ids.
        FlirtcastForm form = app.getFlirtCastController().getForm();
        form.setSubjectId(subjects.get(subject).getId());
        form.setMessageId(messageIds.get(message));
        // The subject title and the category id and text all come from the same positions as the
        // ids, and message indexes all three parallel lists.
        app.getConfigManager().request(new SendFlirtcastMsAction(new FlirtCastMs(form.getSubjectId(),
                subjects.get(subject).getTitle(), categoryIds.get(message), form.getMessageId(), messageTexts.get(message))));
    }
}
