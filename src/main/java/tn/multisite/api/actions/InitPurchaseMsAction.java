/*
 * Starts an order for a membership package over a secure request, sending only the package id as
 * product_id and expecting a ResponseInitPurchase back.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.ResponseInitPurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class InitPurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseInitPurchase>> {

    /**
     * Kept whole so callers can read it back through getMembership after the reply; it must be
     * non-null when the request is built.
     */
    private Membership membership;

    public InitPurchaseMsAction(Membership membership) {
        this.membership = membership;
    }


    @Override
    public String getUrl() {
        return "order_init";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("product_id", new SingleParamValue<>(membership.getPackageId()));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public Membership getMembership() {
        return membership;
    }
}
