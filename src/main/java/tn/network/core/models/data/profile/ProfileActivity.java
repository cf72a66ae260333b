/*
 * Describes the latest exchange with a profile: its kind, its direction and whether it is unseen.
 * @SerializedName on each constant makes Gson read and write the lowercase strings, and Gson
 * leaves an unknown string as a null enum.
 */
package tn.network.core.models.data.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The latest communication between the own user and a profile.
 */
public class ProfileActivity {

    public enum Action {
        @SerializedName("mail")
        MAIL,
        @SerializedName("wink")
        WINK,
        @SerializedName("view")
        VIEW
    }

    public enum Type {
        @SerializedName("incoming")
        INCOMING,
        @SerializedName("outgoing")
        OUTGOING
    }

    @Expose
    private Action action;

    @Expose
    private Type type;

    @Expose
    private boolean isNew;

    public Action getAction() {
        return action;
    }

    public Type getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }
}
