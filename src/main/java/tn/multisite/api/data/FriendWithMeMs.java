/*
 * Holds the oid and screen name of one member, read under their own names.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * A member who added the own user as a friend.
 */
public class FriendWithMeMs {

    @Expose
    private String oid;

    @Expose
    private String screenname;

    public String getOid() {
        return oid;
    }

    public String getScreenname() {
        return screenname;
    }
}
