/*
 * Calls generate_contact_attempt with no parameters of its own and reads back a list of UserMs.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;

public class GenerateContactAttemptMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>>
{
    public GenerateContactAttemptMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "generate_contact_attempt";
    }
}
