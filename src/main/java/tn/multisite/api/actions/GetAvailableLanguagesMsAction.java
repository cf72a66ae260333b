/*
 * Fetches the available languages from get_available_languages as LanguagesMs, with no request
 * parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.LanguagesMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetAvailableLanguagesMsAction extends ServerMsAction<ServerMsResponse<LanguagesMs>>
{
    @Override
    public String getUrl()
    {
        return "get_available_languages";
    }
}
