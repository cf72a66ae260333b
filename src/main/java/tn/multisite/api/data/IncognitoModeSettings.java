/*
 * Two flags, kept Serializable so the object can be stored or passed as a whole.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Whether the own user browses unseen, and whether the feature is paid for.
 */
public class IncognitoModeSettings implements Serializable {

    @Expose
    private boolean enabled;

    /**
     * available and enabled are read separately, so one may be true without the other.
     */
    @Expose
    private boolean available;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAvailable() {
        return available;
    }
}
