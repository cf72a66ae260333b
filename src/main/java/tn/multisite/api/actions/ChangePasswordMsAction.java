/*
 * Changes the password through update_profile and reads the updated UserMs back. The new password
 * is sent twice, once as the value and once as its confirmation, and the old password is sent
 * alongside them. isSecure is overridden to return true.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class ChangePasswordMsAction extends ServerMsAction<ServerMsResponse<UserMs>>
{
    private final String oldPassword;
    private final String newPassword;

    /**
     * The arguments come new password first and old password second, the reverse of the field
     * order, so callers must not swap them.
     */
    public ChangePasswordMsAction(String newPassword, String oldPassword)
    {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public String getUrl()
    {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        params.put("password", new SingleParamValue<String>(newPassword));
        // check_password repeats the new password, so the confirmation always matches whatever the
        // caller passed.
        params.put("check_password", new SingleParamValue<String>(newPassword));
        params.put("old_password", new SingleParamValue<String>(oldPassword));
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }

    public String getNewPassword()
    {
        return newPassword;
    }

    public String getOldPassword()
    {
        return oldPassword;
    }
}
