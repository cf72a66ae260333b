/*
 * Fetches internal mail for one folder, one page at a time, from get_internal_mail_messages and
 * reads it as MessagesData. The folder, page and limit are fixed when the action is built and are
 * sent on every request.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs.MailFolder;
import tn.multisite.api.data.MessagesData;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetInternalMailMessagesMsAction extends ServerMsAction<ServerMsResponse<MessagesData>>
{
    private final MailFolder folder;
    private int limit;
    private int page;

    public GetInternalMailMessagesMsAction(MailFolder folder, int page, int limit)
    {
        this.folder = folder;
        this.page = page;
        this.limit = limit;

    }

    @Override
    public String getUrl()
    {
        return "get_internal_mail_messages";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // folder must be non-null, and what goes over the wire is the string from its getKey(),
        // not the enum constant's name.
        params.put("folder", new SingleParamValue<String>(folder.getKey()));
        // page and limit are sent exactly as given, with no default or range check, unlike the
        // home page action, which skips page 1.
        params.put("page", new SingleParamValue<Integer>(page));
        params.put("limit", new SingleParamValue<Integer>(limit));
    }

    public MailFolder getFolder()
    {
        return folder;
    }
}
