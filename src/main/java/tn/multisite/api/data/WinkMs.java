/*
 * Records a wink: the sender's id from the JSON key oid and a value from time, which reads as 0
 * when absent. The fields are protected so subclasses can reach them.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WinkMs {

    @Expose
    @SerializedName(value = "oid")
    protected String sender;

    @Expose
    @SerializedName("time")
    protected long time;

    public long getTime() {
        return time;
    }

    public String getSender() {
        return sender;
    }
}
