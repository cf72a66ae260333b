// Stand-in for the dating API's RPC calls on the chat rooms, part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.datetime.DateTimeProfile;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Role;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.util.ArrayList;

/**
 * POST /rpc with {"method":..., "params":{"rid":ROOM_JID}} from a signed-in member. roomHistory
 * answers the room's last messages in order, each {id, userId, text, time}; roomLeave takes the
 * member out of the room and answers true. The answer is {"result":..., "error":...}.
 */
public class RoomRpcHandler implements ApiHandler {

    public static final String PATH = "/rpc";

    private final ChatServer chat;

    RoomRpcHandler(ChatServer chat) {
        this.chat = chat;
    }

    @Override
    public JsonObject handle(ApiRequest request) {
        JsonObject call = new JsonParser().parse(request.getBody()).getAsJsonObject();
        String method = call.get("method").getAsString();
        Room room = chat.getRoom(call.getAsJsonObject("params").get("rid").getAsString());
        StubUser user = request.getUser();
        if (user == null) {
            return answer(JsonNull.INSTANCE, "not_logged_in");
        } else if (room == null) {
            return answer(JsonNull.INSTANCE, "no_such_room");
        } else if ("roomHistory".equals(method)) {
            return answer(history(room, user), null);
        } else if ("roomLeave".equals(method)) {
            for (Occupant occupant : new ArrayList<>(room.getOccupants())) {
                if (user.getId().equals(occupant.getJid().getNode())) {
                    room.removeOccupant(occupant.getJid());
                }
            }
            return answer(new JsonPrimitive(true), null);
        }
        return answer(JsonNull.INSTANCE, "unknown_method");
    }

    private static JsonArray history(Room room, StubUser user) {
        Occupant reader = new Occupant(EntityImpl.parseUnchecked(user.getId() + "@" + ChatServer.DOMAIN), user.getId(), room, Role.Visitor);
        JsonArray messages = new JsonArray();
        for (Stanza stanza : room.getHistory().createStanzas(reader, false, null)) {
            XMLElement delay = stanza.getInnerElementsNamed("delay").get(0);
            JsonObject message = new JsonObject();
            message.addProperty("id", stanza.getAttributeValue("id"));
            message.addProperty("userId", stanza.getFrom().getResource());
            message.addProperty("text", stanza.getInnerElementsNamed("body").get(0).getInnerText().getText());
            message.addProperty("time", DateTimeProfile.getInstance().fromDateTime(delay.getAttributeValue("stamp")).getTimeInMillis());
            messages.add(message);
        }
        return messages;
    }

    private static JsonObject answer(JsonElement result, String error) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.addProperty("error", error);
        return answer;
    }
}
