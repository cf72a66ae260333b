/*
 * Fetches a banner list from a full URL supplied by the caller and decodes the reply with its own
 * Gson setup. The zone and the banner container are only carried along for whoever handles the
 * result; this class does not send them.
 */
package tn.multisite.api.actions;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import tn.multisite.api.data.BannerListDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.ServerMsResponseRm;
import tn.multisite.api.gson.EnvelopeStatusExclusion;

public class RequestRmBannerMsAction extends ServerMsAction<ServerMsResponseRm<BannerListDataMs>> {
    /**
     * Any object the caller wants to attach; this class never reads it.
     */
    private Object bannerContainer;
    private String zone;
    private String requestUrl;

    public RequestRmBannerMsAction(String zone, String requestUrl){
        this.zone = zone;
        this.requestUrl = requestUrl;
    }

    @Override
    public String getUrl() {
        return requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Object getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(Object bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public boolean isAlreadyGeneratedUrl() {
        return true;
    }

    /**
     * ServerMsResponseRm's status takes the JSON name of the envelope's, which Gson refuses in one
     * class, so the envelope's is left out.
     */
    @Override
    public boolean isCustomResultParser() {
        return true;
    }

    @Override
    public ServerMsResponse parse(String json) {
        // Only @Expose fields are read and the envelope status is skipped. The anonymous TypeToken
        // keeps the BannerListDataMs type argument, so nested data is not left as plain maps. A
        // new Gson is built on each call.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setExclusionStrategies(new EnvelopeStatusExclusion())
                .create().fromJson(json, new TypeToken<ServerMsResponseRm<BannerListDataMs>>() {}.getType());
    }
}
