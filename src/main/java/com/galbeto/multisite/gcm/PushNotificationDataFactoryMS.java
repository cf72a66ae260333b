/*
 * Maps each push action type to the message that handles it. Payment, Play Store, activity and
 * upload types get this package's handlers, each with its own action icon and the shared app icon,
 * and any other type falls back to the base factory. Every result is stamped with its action type
 * before it is returned, including the fallback.
 */
package com.galbeto.multisite.gcm;

import android.content.Context;

import com.galbeto.multisite.R;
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
                // The content text is left empty for all four handlers here.
                pushMessage = new PaymentPushMessage(R.drawable.ic_notification_payment, R.drawable.icon, "");
                break;
            case ACTION_TYPE_PLAY:
                pushMessage = new PlayStorePushMessage(R.drawable.ic_notification_play, R.drawable.icon, "");
                break;
            case ACTION_TYPE_ACTIVITY:
                pushMessage = new ActivityPushMessage(R.drawable.ic_notification_activity, R.drawable.icon, "");
                break;
            case ACTION_TYPE_UPLOAD:
                pushMessage = new PhotoUploadPushMessage(R.drawable.ic_notification_upload, R.drawable.icon, "");
                break;
            default:
                pushMessage = super.createPushMessage(actionType);
                break;
        }
        pushMessage.setActionType(actionType);
        return pushMessage;
    }

}
