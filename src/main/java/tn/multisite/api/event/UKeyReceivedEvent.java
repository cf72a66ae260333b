/*
 * Event object carrying one string, set at construction and afterwards only read.
 */
package tn.multisite.api.event;

public class UKeyReceivedEvent {

    private String uKey;

    public UKeyReceivedEvent (String uKey) {
        this.uKey = uKey;
    }

    public String getuKey() {
        return uKey;
    }
}
