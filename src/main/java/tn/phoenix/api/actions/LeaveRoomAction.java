/*
 * Leaves a chat room through the "roomLeave" RPC with params {"rid": roomId}, built by a static
 * helper because they are needed inside the super call.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonObject;

import tn.network.core.rpc.RPCAction;
import tn.network.core.rpc.RPCResponse;

public class LeaveRoomAction extends RPCAction<RPCResponse> {
    public LeaveRoomAction(String roomId) {
        super("roomLeave", createParams(roomId));
    }

    private static JsonObject createParams(String roomId) {
        final JsonObject object = new JsonObject();
        object.addProperty("rid", roomId);
        return object;
    }
}
