/*
 * Asks get_admirers for visitors since a given time and reads the reply as VisitorsData. The time
 * is stored when the action is built.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.VisitorsData;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetUserAdmirersMsAction extends ServerMsAction<ServerMsResponse<VisitorsData>>
{
    private long lastUpdateTime;

    public GetUserAdmirersMsAction(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String getUrl()
    {
        return "get_admirers";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {

        // find[] is always the single value visitors.
        params.put("find[]", new SingleParamValue<String>("visitors"));

        // The stored time is divided by 1000, so 5000 is sent as 5. A zero time is sent as 1
        // instead of 0.
        params.put("date_from", new SingleParamValue<Long>(lastUpdateTime == 0 ? 1 : lastUpdateTime / 1000));
    }
}
