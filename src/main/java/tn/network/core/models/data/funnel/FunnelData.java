/*
 * Holds the start-funnel choices as default search parameters, plus the texts for those choices.
 * The constructor sets only the parameters, so labels stay null unless Gson fills them from JSON.
 */
package tn.network.core.models.data.funnel;

import com.google.gson.annotations.Expose;

/**
 * What the member chose in the start funnel, and the texts of the choices.
 */
public class FunnelData {

    @Expose
    private DefaultSearchParams defaultSearchParams;

    @Expose
    private FunnelLabels labels;

    public FunnelData(DefaultSearchParams defaultSearchParams) {
        this.defaultSearchParams = defaultSearchParams;
    }

    public DefaultSearchParams getDefaultSearchParams() {
        return defaultSearchParams;
    }

    public FunnelLabels getLabels() {
        return labels;
    }
}
