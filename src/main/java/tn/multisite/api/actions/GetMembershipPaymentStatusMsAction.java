/*
 * Reads the membership payment status from get_membership_payment_status into PaymentStatusMs,
 * with no request parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.PaymentStatusMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetMembershipPaymentStatusMsAction extends ServerMsAction<ServerMsResponse<PaymentStatusMs>>
{
    @Override
    public String getUrl()
    {
        return "get_membership_payment_status";
    }
}
