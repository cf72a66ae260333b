/*
 * Holds one category's autoreply state, which is changed through setters before it is sent back.
 * title is the only field without JSON annotations, so it is filled through setTitleKey.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The autoreply of one category: off, a ready-made text (textId), or an own text (textId -1).
 */
public class AutoreplySettingsMs {

    @Expose
    @SerializedName("text_id")
    private int textId;

    @Expose
    private boolean enabled;

    @Expose
    private String message;

    private AutoreplyTitleMs title;

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AutoreplyTitleMs getTitle() {
        return title;
    }

    public void setTitleKey(String key) {
        // The title text is left null. Because AutoreplyTitleMs is equal by key alone, this object
        // still matches a full title that has the same key, for example as a map key.
        this.title = new AutoreplyTitleMs(key, null);
    }
}
