/*
 * Sends an internal mail message through "send_internal_mail_message" by turning one MailMessageMs
 * into request parameters. The server reply is typed as ServerMsResponse<SentMailMs>.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs;
import tn.multisite.api.data.SentMailMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendInternalMailMsAction extends ServerMsAction<ServerMsResponse<SentMailMs>> {

    private final MailMessageMs mailMessage;

    public SendInternalMailMsAction(MailMessageMs mailMessage) {
        this.mailMessage = mailMessage;
    }

    @Override
    public String getUrl() {
        return "send_internal_mail_message";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        // screenname, subject and message are always sent, even when null or empty.
        params.put("screenname", new SingleParamValue<>(mailMessage.getScreenName()));
        params.put("subject", new SingleParamValue<>(mailMessage.getSubject()));
        params.put("message", new SingleParamValue<>(mailMessage.getBody()));
        // oid and reply_id are optional, and each is added only when its value is non-null and
        // non-empty. A new message with no reply id therefore leaves out reply_id entirely.
        if (!TextUtils.isEmpty(mailMessage.getRecipient())) {
            params.put("oid", new SingleParamValue<>(mailMessage.getRecipient()));
        }
        if (!TextUtils.isEmpty(mailMessage.getReplyId())) {
            params.put("reply_id", new SingleParamValue<>(mailMessage.getReplyId()));
        }
    }

}
