/*
 * Pairs a viewer's oid with the time of the view.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * A member who viewed the own profile, and when.
 */
public class AdmirerMs {

    @Expose
    private String oid;

    /**
     * Read as a java.util.Date, and null if the answer has no time.
     */
    @Expose
    private Date time;

    public String getOid() {
        return oid;
    }

    public Date getTime() {
        return time;
    }
}
