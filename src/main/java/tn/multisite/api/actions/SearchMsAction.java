/*
 * Builds a paged member search from SearchDataMs, turning its filters into request fields and
 * returning a list of users. The like/dislike flag, set through its setter before the parameters
 * are built, overrides two filters: photos become required and online-only is turned off. Each
 * call asks for one page of 12 results.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.SearchDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SearchMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>> {

    private final SearchDataMs searchData;
    private final int page;

    /**
     * False by default, so a plain search sends the photo and online filters as the caller set
     * them.
     */
    private boolean isLikeDislikeSearch;

    public SearchMsAction(SearchDataMs searchData, int page) {
        this.searchData = searchData;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "search";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("_gender", new SingleParamValue<>(searchData.getGender().getAbbr()));
        paramMap.put("_age_from", new SingleParamValue<>(searchData.getStartAge()));
        paramMap.put("_age_to", new SingleParamValue<>(searchData.getEndAge()));
        // With the like/dislike flag on, withPhoto false and online true give _with_photo=1 and
        // _online_now=0.
        paramMap.put("_with_photo", new SingleParamValue<Integer>(isLikeDislikeSearch || searchData.isWithPhoto() ? 1 : 0));
        paramMap.put("_online_now", new SingleParamValue<Integer>(searchData.isOnline() && (!isLikeDislikeSearch) ? 1 : 0));
        paramMap.put("new_members", new SingleParamValue<Integer>(searchData.isNewMembers() ? 1 : 0));
        // Text filters are added only when non-empty, so a blank location, country or profession
        // leaves its key out.
        if (!TextUtils.isEmpty(searchData.getLocation())) {
            paramMap.put("_location", new SingleParamValue<String>(searchData.getLocation()));
        }
        if (!TextUtils.isEmpty(searchData.getCountryCode())) {
            paramMap.put("_country", new SingleParamValue<String>(searchData.getCountryCode()));
        }
        if (!TextUtils.isEmpty(searchData.getProfession())) {
            paramMap.put("profession", new SingleParamValue<String>(searchData.getProfession()));
        }
        paramMap.put("distance", new SingleParamValue<>(searchData.getDistance()));
        // Each ticked advanced value goes as key[index]=value id, e.g. race[0]=2&race[1]=5.
        if (searchData.getAdvancedParams() != null) {
            // A null advanced-param map adds nothing; keys built this way are unique per property
            // and index, so put does not overwrite an earlier one.
            for (Map.Entry<String, Map<String, String>> property : searchData.getAdvancedParams().entrySet()) {
                for (Map.Entry<String, String> value : property.getValue().entrySet()) {
                    paramMap.put(property.getKey() + "[" + value.getKey() + "]", new SingleParamValue<String>(value.getValue()));
                }
            }
        }
        paramMap.put("page", new SingleParamValue<Integer>(page));
        // Page size is fixed at 12, and page holds the constructor value as-is.
        paramMap.put("per_page", new SingleParamValue<Integer>(12));
    }

    public SearchDataMs getSearchData() {
        return searchData;
    }

    public int getPage() {
        return page;
    }

    public boolean isLikeDislikeSearch() {
        return isLikeDislikeSearch;
    }

    public void setIsLikeDislikeSearch(boolean isLikeDislikeSearch) {
        this.isLikeDislikeSearch = isLikeDislikeSearch;
    }
}
