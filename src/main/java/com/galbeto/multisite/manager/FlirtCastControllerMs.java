/*
 * Keeps the flirtcast texts from the config manager's server answers and hands them to callers,
 * next to one form object that lives as long as the controller. The constructor registers for
 * GetFlirtcastTextsMsAction answers, loadForm sends the request, and onMsServerAction stores the
 * data. Until a successful answer arrives, the subject and category getters return empty lists.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.manager.FlirtCastController;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.GetFlirtcastTextsMsAction;
import tn.multisite.api.data.FlirtCastTexts;
import tn.network.core.models.data.FlirtcastForm;
import tn.network.core.models.data.flirtcast.FlirtCastCategory;
import tn.network.core.models.data.flirtcast.FlirtCastSubject;

/**
 * The flirtcast texts from the server (subjects, and messages by category) and the form the user
 * fills in from them.
 */
public class FlirtCastControllerMs extends FlirtCastController {
    private final DatingApplicationMS app;
    private final FlirtcastForm form = new FlirtcastForm();
    private FlirtCastTexts texts;

    public FlirtCastControllerMs(DatingApplicationMS app) {
        this.app = app;
        // Without this registration, onMsServerAction is never called and texts stays null however
        // often loadForm runs.
        app.getConfigManager().register(this, GetFlirtcastTextsMsAction.class);
    }

    @Override
    public void loadForm() {
        app.getConfigManager().request(new GetFlirtcastTextsMsAction());
    }

    public void onMsServerAction(GetFlirtcastTextsMsAction action) {
        // A failed or empty answer keeps the texts from the last good answer, so the getters keep
        // returning them.
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            texts = action.getResponse().getData();
        }
    }

    @Override
    public FlirtcastForm getForm() {
        return form;
    }

    @Override
    public List<FlirtCastSubject> getSubjects() {
        // Before any texts arrive, each call gets its own new empty list.
        return texts != null ? texts.getSubjects() : new ArrayList<FlirtCastSubject>();
    }

    @Override
    public List<FlirtCastCategory> getCategories() {
        return texts != null ? texts.getCategories() : new ArrayList<FlirtCastCategory>();
    }
}
