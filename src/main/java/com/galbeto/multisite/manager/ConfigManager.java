/*
 * Extends the server manager with named request helpers and a feature switch read from resources.
 * Each helper builds one action, fills it from its arguments and passes it to request. On some
 * actions a tag carries the caller's origin back with the answer. The class also keeps a payment
 * pending flag that setPaymentZone raises.
 */
package com.galbeto.multisite.manager;

import android.content.Context;

import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.model.payment.PaymentZone;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.ChangeScreenNameMsAction;
import tn.multisite.api.actions.GetLastSuccessfulOrderMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.TrackPaymentZone;
import tn.multisite.api.actions.quiz.GetQuizQuestionsMsAction;
import tn.multisite.api.actions.quiz.GetQuizesMsAction;
import tn.multisite.api.actions.quiz.SendQuizInviteMsAction;
import tn.phoenix.api.actions.FacebookPhotoUploadAction;
import tn.phoenix.api.actions.UploadPhotosByUrlsAction;

/**
 * The app's server manager with the requests the screens make by name. One instance serves the
 * whole app, so every listener is registered with the same dispatcher.
 */
public class ConfigManager extends MsServerManager {
    private final Context context;
    /**
     * Raised by setPaymentZone and otherwise changed only through setPaymentPending.
     */
    private boolean paymentPending;

    public ConfigManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A feature switch: the app's boolean setting of that name, off when there is none.
     */
    public boolean isEnabled(String feature) {
        // getIdentifier returns 0 when no bool resource has that name, so a feature with no
        // declared value reads as off instead of throwing.
        int id = context.getResources().getIdentifier(feature, "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }

    public void changeScreenName(String screenName) {
        request(new ChangeScreenNameMsAction(screenName));
    }

    /**
     * The user's quizzes; null ids ask for all of them.
     */
    public void requestQuizzes(List<Integer> ids, String userId, boolean withAnswers, boolean withQuestions, boolean reset) {
        GetQuizesMsAction action = new GetQuizesMsAction();
        action.setIds(ids);
        action.setUserId(userId);
        action.setWithAnswers(withAnswers);
        action.setWithQuestions(withQuestions);
        action.setIsReset(reset);
        request(action);
    }

    public void requestUserQuizzes(String userId, boolean withAnswers, boolean withQuestions) {
        // Passes null ids, so all of the user's quizzes are asked for, with reset off.
        requestQuizzes(null, userId, withAnswers, withQuestions, false);
    }

    public void requestQuizQuestions(List<Integer> ids) {
        request(new GetQuizQuestionsMsAction(ids));
    }

    public void sendQuizInvites(List<Integer> ids, String userId) {
        request(new SendQuizInviteMsAction(ids, userId));
    }

    public void requestUserInfo(String userId, String origin) {
        GetUserInfoMsAction action = new GetUserInfoMsAction(userId);
        // The origin rides on the action's tag, so listeners of the answer can tell which screen
        // asked.
        action.setTag(origin);
        request(action);
    }

    /**
     * Tells the server where a payment was started from; a payment is pending until its result.
     */
    public void setPaymentZone(PaymentZone zone) {
        // The flag is raised before the request is sent, so it is set even if the tracking call
        // fails.
        paymentPending = true;
        request(new TrackPaymentZone(zone.getVia(), zone.getPlace(), zone.getUserId()));
    }

    public void setPaymentPending(boolean paymentPending) {
        this.paymentPending = paymentPending;
    }

    public void requestLastSuccessfulOrder() {
        request(new GetLastSuccessfulOrderMsAction());
    }

    public void uploadFacebookPhotos(List<FacebookPhoto> photos) {
        // Only the URLs are sent, in the order of the photo list.
        List<String> urls = new ArrayList<>();
        for (FacebookPhoto photo : photos) {
            urls.add(photo.getUrl());
        }
        request(new FacebookPhotoUploadAction(urls));
    }

    /**
     * The origin names the screen that asked, for the answer's listeners.
     */
    public void uploadPhotosByUrls(List<String> urls, String origin) {
        UploadPhotosByUrlsAction action = new UploadPhotosByUrlsAction(urls);
        action.setTag(origin);
        request(action);
    }
}
