/*
 * Marks one internal mail message as read by sending its id as the message parameter; the reply
 * carries no typed data.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class MarkInternalMailAsReadMsAction extends ServerMsAction<ServerMsResponse> {

    /**
     * Sent unchanged, with no check that it is non-empty.
     */
    private final String mailId;

    public MarkInternalMailAsReadMsAction(String mailId) {
        this.mailId = mailId;
    }

    @Override
    public String getUrl() {
        return "mark_internal_mail_message_as_read";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("message", new SingleParamValue<String>(mailId));
    }
}
