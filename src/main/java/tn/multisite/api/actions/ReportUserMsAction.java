/*
 * Reports a user to the server, sending that user's id as scammer_oid and a numeric reason code;
 * both values stay readable through getters afterwards.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class ReportUserMsAction extends ServerMsAction<ServerMsResponse> {

    private final String userId;
    /**
     * Passed through as the reason parameter without any range check, so the caller must pick a
     * valid code.
     */
    private final int reportType;

    public ReportUserMsAction(String userId, int reportType) {
        this.userId = userId;
        this.reportType = reportType;
    }

    @Override
    public String getUrl() {
        return "report_on_scammer";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("scammer_oid", new SingleParamValue<String>(userId));
        paramMap.put("reason", new SingleParamValue<Integer>(reportType));
    }

    public String getUserId() {
        return userId;
    }

    public int getReportType() {
        return reportType;
    }
}
