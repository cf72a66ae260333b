/*
 * Uploads a batch of locations to "track_user_path" as a GET. The list is serialized into a JSON
 * array of objects holding time, latitude and longitude, URI-encoded, and sent as one parameter.
 */
package tn.multisite.api.actions;

import android.location.Location;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.util.Utils;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class TrackUserPathMsAction extends ServerMsAction<ServerMsResponse> {

    private final List<Location> locationList;

    public TrackUserPathMsAction(List<Location> locationList) {
        this.locationList = locationList;
    }

    @Override
    public String getUrl() {
        return "track_user_path";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        JSONStringer s = new JSONStringer();
        try {
            s.array();
            for (Location l : locationList) {
                // time is converted from milliseconds to whole seconds by integer division, so
                // 1500 ms becomes 1. The coordinates go through Utils.formatDouble.
                s.object().key("time").value(l.getTime() / 1000).key("latitude").value(Utils.formatDouble(l.getLatitude())).key("longitude").value(Utils.formatDouble(l.getLongitude())).endObject();
            }
            s.endArray();

            // The whole encoded JSON array goes out under the key longitude. If a JSONException
            // occurs, no parameter is added.
            params.put("longitude", new SingleParamValue<>(Uri.encode(s.toString())));
        } catch (JSONException e) {
        }
    }
}
