/*
 * Declares a screen's name, title setting and attachment to an activity.
 */
package com.galbeto.sdk.manager;

import android.app.Activity;

public abstract class ScreenController {
    public abstract String getScreenName();
    public abstract void setTitle(String s);

    public abstract void attachActivity(Activity activity);
}
