/*
 * Reads the autoreply settings from get_autoreply_settings into AutoreplySettingsData, adding no
 * parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.AutoreplySettingsData;
import tn.multisite.api.data.ServerMsResponse;

public class GetAutoreplySettingsMsAction extends ServerMsAction<ServerMsResponse<AutoreplySettingsData>>
{
    @Override
    public String getUrl()
    {
        return "get_autoreply_settings";
    }
}
