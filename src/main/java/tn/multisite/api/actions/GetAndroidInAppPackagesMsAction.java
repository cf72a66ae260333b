/*
 * Fetches the Android in-app purchase packages from get_android_inapp_packages. It adds no
 * parameters and overrides isSecure to return true.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.Packages;
import tn.multisite.api.data.ServerMsResponse;

public class GetAndroidInAppPackagesMsAction extends ServerMsAction<ServerMsResponse<Packages>>
{
    @Override
    public String getUrl()
    {
        return "get_android_inapp_packages";
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }
}
