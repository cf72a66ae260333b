/*
 * Moves a set of internal mail messages into one folder, sending the folder's key as to_folder and
 * every message id under message.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.MultipleParamsValue;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class MoveInternalMailToFolderMsAction extends ServerMsAction<ServerMsResponse> {

    private final MailMessageMs.MailFolder folder;
    /**
     * The field keeps the caller's list reference, so changes made to that list before the request
     * is built change what is sent.
     */
    private final List<String> mailIdList;

    public MoveInternalMailToFolderMsAction(MailMessageMs.MailFolder folder, List<String> mailIdList) {
        this.folder = folder;
        this.mailIdList = mailIdList;
    }

    @Override
    public String getUrl() {
        return "move_internal_mail_messages";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        // folder must be non-null, since its key is read here.
        paramMap.put("to_folder", new SingleParamValue<>(folder.getKey()));
        // Sent as message[]=a&message[]=b, one pair per id.
        paramMap.put("message", new MultipleParamsValue<>(mailIdList));
    }
}
