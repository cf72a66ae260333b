package com.galbeto.multisite.gcm;

import android.content.Context;

import com.galbeto.multisite.DrawableIds;
import com.galbeto.sdk.gcm.PushActionType;
import com.galbeto.sdk.gcm.PushMessage;
import com.galbeto.sdk.gcm.PushNotificationDataFactory;

public class PushNotificationDataFactoryMS extends PushNotificationDataFactory {

    public PushNotificationDataFactoryMS(Context context) {
        super(context);
    }

    @Override
    public PushMessage createPushMessage(PushActionType actionType) {
        PushMessage pushMessage;
        switch (actionType) {
            case ACTION_TYPE_PAY:
                pushMessage = new PaymentPushMessage(DrawableIds.ic_notification_payment, DrawableIds.icon, "");
                break;
            case ACTION_TYPE_PLAY:
                pushMessage = new PlayStorePushMessage(DrawableIds.ic_notification_play, DrawableIds.icon, "");
                break;
            case ACTION_TYPE_ACTIVITY:
                pushMessage = new ActivityPushMessage(DrawableIds.ic_notification_activity, DrawableIds.icon, "");
                break;
            case ACTION_TYPE_UPLOAD:
                pushMessage = new PhotoUploadPushMessage(DrawableIds.ic_notification_upload, DrawableIds.icon, "");
                break;
            default:
                pushMessage = super.createPushMessage(actionType);
                break;
        }
        pushMessage.setActionType(actionType);
        return pushMessage;
    }

}
