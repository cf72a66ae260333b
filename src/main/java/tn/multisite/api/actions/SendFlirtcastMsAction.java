/*
 * Builds the request for the "send_flirtcast" endpoint from one FlirtCastMs. The free text
 * (subject and message) is URL-encoded and sent as EncodedParamValue, while the three ids are sent
 * as plain SingleParamValue. The request uses the base class default of GET.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.FlirtCastMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendFlirtcastMsAction extends ServerMsAction<ServerMsResponse> {

    private FlirtCastMs flirtCast;

    public SendFlirtcastMsAction(FlirtCastMs flirtCast) {
        this.flirtCast = flirtCast;
    }

    @Override
    public String getUrl() {
        return "send_flirtcast";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        try {
            // Text is percent-encoded here with UTF-8 and wrapped as EncodedParamValue, so
            // URLEncoder turns a space into "+".
            params.put("subject", new EncodedParamValue<>(URLEncoder.encode(flirtCast.getSubject(), "UTF-8")));
            params.put("message", new EncodedParamValue<>(URLEncoder.encode(flirtCast.getMessage(), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These puts sit outside the try, so the ids are still added if encoding throws and only
        // the stack trace is printed.
        params.put("subject_id", new SingleParamValue<>(flirtCast.getSubjectId()));
        params.put("message_id", new SingleParamValue<>(flirtCast.getMessageId()));
        params.put("category_id", new SingleParamValue<>(flirtCast.getCategoryId()));
    }

}
