/*
 * Mutable Gson model of a room's current member count. The count reads 0 when the JSON omits it.
 */
package tn.network.core.models.data.chatrooms;

import com.google.gson.annotations.Expose;

/**
 * What every chat room tells about itself: how many members are in it now.
 */
public class RoomInfo {

    @Expose
    private int usersCount;

    public int getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }
}
