/*
 * Sends one device location to "set_location" as a GET. Latitude and longitude each pass through
 * Utils.formatDouble before being added as plain parameters.
 */
package tn.multisite.api.actions;

import android.location.Location;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.util.Utils;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SetLocationMsAction extends ServerMsAction<ServerMsResponse> {

    private final Location location;

    public SetLocationMsAction(Location location) {
        this.location = location;
    }

    @Override
    public String getUrl() {
        return "set_location";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // The location given to the constructor must be non-null, because both coordinates are
        // read from it here.
        params.put("latitude", new SingleParamValue<>(Utils.formatDouble(this.location.getLatitude())));
        params.put("longitude", new SingleParamValue<>(Utils.formatDouble(this.location.getLongitude())));
    }

}
