/*
 * Posts funnel data to "/funnel" and, after a successful reply, gives the returned default search
 * properties display titles taken from the reply's own label arrays. The request body is the whole
 * FunnelData serialized as one "data" parameter, or no parameter at all when the action was built
 * with the no-arg constructor. The fromFunnelDialog flag is only stored for callers to read back.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import tn.network.core.models.data.Property;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.models.data.funnel.DefaultSearchParams;
import tn.network.core.models.data.funnel.FunnelData;
import tn.network.core.models.data.funnel.FunnelLabels;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;

public class FunnelAction extends ServerAction<ServerResponse<FunnelData>> {

    private static Gson gson;
    private FunnelData funnelData;
    private boolean fromFunnelDialog;

    public FunnelAction() {
    }

    public FunnelAction(FunnelData data) {
        this.funnelData = data;
    }

    @Override
    public String getUrl() {
        return "/funnel";
    }

    /**
     * Creates the shared Gson from GsonConfig on first use and reuses it afterwards.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        if (funnelData != null) {
            params.put("data", new SingleParamValue<>(getGson().toJson(funnelData)));
        }
    }

    public FunnelData getFunnelData() {
        return funnelData;
    }


    @Override
    public void onResponseReceived(ServerResponse.Status status) {
        if (status == ServerResponse.Status.SUCCESS) {
            final DefaultSearchParams params = getResponse().getData().getDefaultSearchParams();
            final FunnelLabels labels = getResponse().getData().getLabels();

            fillPropertyTitles(params.getNaughtyMode(), labels.getNaughtyMode());
            fillPropertyTitles(params.getReligion(), labels.getReligion());
            // Race and photo level are single properties, so each is wrapped in a one-element
            // array to reuse the array helper; a null one is skipped.
            if (params.getRace() != null) {
                fillPropertyTitles(new Property[]{params.getRace()}, labels.getRace());
            }
            if (params.getPhotoLevel() != null) {
                fillPropertyTitles(new Property[]{params.getPhotoLevel()}, labels.getPhotoLevel());
            }

        }

    }

    /**
     * Treats each property id as a decimal index into labels. An id of "2" with three labels gets
     * labels[2] as its title, an id at or past labels.length keeps its old title, and a
     * non-numeric id makes Integer.valueOf throw NumberFormatException.
     */
    private static void fillPropertyTitles(Property[] properties, String[] labels) {
        if (properties != null && labels != null) {
            for (final Property item : properties) {
                final int index = Integer.valueOf(item.getId());
                if (labels.length > index) {
                    item.setTitle(labels[index]);
                }

            }


        }
    }

    public boolean isFromFunnelDialog() {
        return fromFunnelDialog;
    }

    public void setFromFunnelDialog(boolean fromFunnelDialog) {
        this.fromFunnelDialog = fromFunnelDialog;
    }

    /**
     * True only when the reply's meta redirect is exactly "start"; a null or empty redirect gives
     * false.
     */
    public boolean isRedirectToStart() {
        final String redirect = getResponse().getMeta().getRedirect();
        return !TextUtils.isEmpty(redirect) && redirect.equals("start");
    }
}
