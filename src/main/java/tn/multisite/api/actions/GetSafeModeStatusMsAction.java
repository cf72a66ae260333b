/*
 * Reads the safe mode status from get_safemode_status into a SafeMode object, without parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.models.data.SafeMode;

public class GetSafeModeStatusMsAction extends ServerMsAction<ServerMsResponse<SafeMode>>
{
    @Override
    public String getUrl()
    {
        return "get_safemode_status";
    }

}
