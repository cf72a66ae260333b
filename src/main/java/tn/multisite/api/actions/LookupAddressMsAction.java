/*
 * Looks up address suggestions for a country by putting both values as URL-encoded JSON in the
 * query of a fixed path. It then reads the raw reply itself as a bare JSON array of strings.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.ServerMsResponse;

public class LookupAddressMsAction extends ServerMsAction<ServerMsResponse<List<String>>> {

    private String countryCode;
    private String address;

    public LookupAddressMsAction(String countryCode, String address) {
        this.countryCode = countryCode;
        this.address = address;
    }

    @Override
    public String getUrl() {

        // Stays empty if building or encoding the JSON fails, which leaves addr with no value.
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("country", countryCode);
            jsonObject.put("address", address);
            // For country "US" and address "Main St", the encoded JSON holds "Main+St", with its
            // braces and quotes percent-escaped.
            url = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "/lookup_address.php?&addr=" + url;
    }

    @Override
    public boolean isMobAppRequest() {
        return false;
    }

    @Override
    public boolean isCustomResultParser() {
        return true;
    }

    @Override
    public ServerMsResponse parse(String result) {
        ServerMsResponse<List<String>> response = new ServerMsResponse<>();
        String[] listAddresses = GsonConfig.createGson().fromJson(result, String[].class);
        // Arrays.asList is fixed-size, so copying into an ArrayList gives callers a list they can
        // change; status is set true for any reply that parses.
        response.setData(new ArrayList<String>(Arrays.asList(listAddresses)));
        response.setStatus(true);
        return response;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
