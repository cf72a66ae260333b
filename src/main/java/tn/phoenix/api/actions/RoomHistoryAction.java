/*
 * Fetches a chat room's message history through the "roomHistory" RPC, sending the room id under
 * "rid" and expecting a list of ChatRoomMessage back. The id is also kept, so callers can tell
 * which room a reply belongs to.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonObject;

import java.util.List;

import tn.network.core.models.rpc.ChatRoomMessage;
import tn.network.core.rpc.RPCAction;
import tn.network.core.rpc.RPCResponse;

public class RoomHistoryAction extends RPCAction<RPCResponse<List<ChatRoomMessage>>> {
    private String roomId;

    public RoomHistoryAction(String roomId) {
        super("roomHistory", createParams(roomId));
        this.roomId = roomId;
    }

    private static JsonObject createParams(String roomId) {
        final JsonObject object = new JsonObject();
        object.addProperty("rid", roomId);
        return object;
    }

    public String getRoomId() {
        return roomId;
    }
}
