/*
 * Holds one notification kind and its on/off state, which is changed through setters.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * One kind of push notification the own user can switch on or off.
 */
public class PushNotificationSettingMs {

    /**
     * id and enabled have setters, but name is only read.
     */
    @Expose
    private int id;

    @Expose
    private String name;

    @Expose
    private boolean enabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the same field that isEnabled returns.
     */
    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
