/*
 * Builds a paged request to get_profile_likes for one of three like lists. The constructor turns
 * the page number into string page and count values, and onRequestCreate sends the count plus a
 * page key named after the list type.
 */
package tn.multisite.api.actions.likes;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.LikesData;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetProfileLikes extends ServerMsAction<ServerMsResponse<LikesData>> {
    public static final int DEF_COUNT = 20;

    private LikesType param;
    private boolean excludeMatches;
    private String page;
    private String count;

    public GetProfileLikes(LikesType param, int page, boolean excludeMatches) {
        this.param = param;
        this.excludeMatches = excludeMatches;
        // A negative page selects the first page with a larger batch: page -1 gives page 1 with
        // count 100, while page 3 gives page 3 with count 20.
        if (page < 0) {
            this.page = String.valueOf(1);
            this.count = String.valueOf(100);
        } else {
            this.page = String.valueOf(page);
            this.count = String.valueOf(DEF_COUNT);
        }
    }

    @Override
    public String getUrl() {
        return "get_profile_likes";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // With a null type no param value is sent, leaving only page[count] and the optional
        // exclude_matches flag.
        if (param != null) {
            params.put("param", new SingleParamValue<>(param.getTypeName()));
        }
        params.put("page[count]", new SingleParamValue<>(count));
        // The page number is keyed by the list type. For example, WHO_LIKED_ME on page 2 sends
        // page[who_liked_me]=2. Without a type no page number is sent.
        if (param != null) {
            params.put("page[" + param.getTypeName() + "]", new SingleParamValue<>(page));
        }
        if (excludeMatches) {
            params.put("exclude_matches", new SingleParamValue<>(1));
        }
    }

    public GetProfileLikes.LikesType getParam() {
        return param;
    }

    /**
     * Parses the stored string, so after a negative constructor page this returns 1, not the value
     * passed in.
     */
    public int getPage() {
        return Integer.parseInt(page);
    }

    public enum LikesType {
        WHO_I_LIKE("who_i_like"), WHO_LIKED_ME("who_liked_me"), MATCHES("matches");
        private final String typeName;

        LikesType(String type) {
            typeName = type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
