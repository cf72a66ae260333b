/*
 * Requests one page of members for the home page. The gender, age range, distance and optional
 * location and country filters come from a SearchDataMs. Results must have photos, pages hold a
 * fixed size, and the page number is sent only past the first page. The reply is a list of UserMs.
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

public class GetHomePageMembersMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>>
{
    private final SearchDataMs searchData;
    private final int page;

    public GetHomePageMembersMsAction(SearchDataMs searchData, int page)
    {
        this.searchData = searchData;
        this.page = page;
    }

    @Override
    public String getUrl()
    {
        return "get_homepage_members";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session)
    {
        // searchData and its gender must both be non-null, or building the request throws before
        // any parameter after this one is put.
        params.put("_gender", new SingleParamValue<String>(searchData.getGender().getAbbr()));

        params.put("_age_from", new SingleParamValue<Integer>(searchData.getStartAge()));

        params.put("_age_to", new SingleParamValue<Integer>(searchData.getEndAge()));

        params.put("distance", new SingleParamValue<Integer>(searchData.getDistance()));

        // _with_photo is always 1, whatever the search data holds.
        params.put("_with_photo", new SingleParamValue<Integer>(1));

        // TextUtils.isEmpty treats null and "" alike, so an unset location or country is left out
        // instead of being sent blank.
        if (!TextUtils.isEmpty(searchData.getLocation()))
            params.put("_location", new SingleParamValue<String>(searchData.getLocation()));

        if (!TextUtils.isEmpty(searchData.getCountryCode()))
            params.put("_country", new SingleParamValue<String>(searchData.getCountryCode()));

        // Page 1 omits the page key, so pages 0 and 1 send identical requests, while page 3 adds
        // page=3.
        if (page > 1)
            params.put("page", new SingleParamValue<Integer>(page));

        // The page size is fixed at 12, and callers cannot change it.
        params.put("per_page", new SingleParamValue<Integer>(12));
    }
}
