/*
 * Fetches location names from get_locations as a list of strings. The list can be narrowed to one
 * country by using the constructor that takes a country.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetLocationsMsAction extends ServerMsAction<ServerMsResponse<List<String>>>
{
    /**
     * country stays null when the no-argument constructor is used.
     */
    private String country;

    public GetLocationsMsAction()
    {
    }

    public GetLocationsMsAction(String country)
    {
        this.country = country;
    }

    @Override
    public String getUrl()
    {
        return "get_locations";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // A null or empty country adds nothing, so both constructors can produce the same
        // unfiltered request.
        if (!TextUtils.isEmpty(country))
            params.put("country", new SingleParamValue<String>(country));
    }

    public String getCountry()
    {
        return country;
    }
}
