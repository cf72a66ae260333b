/*
 * Loads the country list from get_countries as a list of CountryMs entries, sending no extra
 * parameters.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.CountryMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetCountriesMsAction extends ServerMsAction<ServerMsResponse<List<CountryMs>>>
{
    @Override
    public String getUrl()
    {
        return "get_countries";
    }
}
