/*
 * Reports a purchase to order_update with the order id plus the data and signature strings, the
 * last two URL-encoded first. The membership and the isNeedToVerify flag are never sent. They stay
 * on the action so whoever handles the ResponseUpdatePurchase result can read them back.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.ResponseUpdatePurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdatePurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseUpdatePurchase>> {
    private final Membership membership;
    private final String orderId;
    private final String data;
    private final String signature;

    /**
     * False until setIsNeedToVerify is called. It is read only through isNeedToVerify and never
     * goes into the request.
     */
    private boolean isNeedToVerify;

    public UpdatePurchaseMsAction(String orderId, Membership membership, String data, String signature) {
        this.membership = membership;
        this.orderId = orderId;
        this.data = data;
        this.signature = signature;
    }

    @Override
    public String getUrl() {
        return "order_update";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("order_id", new SingleParamValue<>(orderId));

        try {
            // data and signature are percent-encoded as UTF-8 before being wrapped as
            // EncodedParamValue, so "a+b c" becomes "a%2Bb+c". order_id is wrapped as a plain
            // SingleParamValue.
            params.put("data", new EncodedParamValue<>(URLEncoder.encode(data, "UTF-8")));
            params.put("signature", new EncodedParamValue<>(URLEncoder.encode(signature, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public Membership getMembership() {
        return membership;
    }

    public void setIsNeedToVerify(boolean isNeedToVerify) {
        this.isNeedToVerify = isNeedToVerify;
    }

    public boolean isNeedToVerify() {
        return this.isNeedToVerify;
    }
}
