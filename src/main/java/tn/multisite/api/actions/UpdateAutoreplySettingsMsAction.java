/*
 * Saves auto-reply settings through "save_autoreply_settings" as a GET. Each AutoreplySettingsMs
 * becomes one categories[...] parameter keyed by its title key.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.AutoreplySettingsData;
import tn.multisite.api.data.AutoreplySettingsMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdateAutoreplySettingsMsAction extends ServerMsAction<ServerMsResponse<AutoreplySettingsData>> {

    List<AutoreplySettingsMs> autoreplySettingsList;

    public UpdateAutoreplySettingsMsAction(List<AutoreplySettingsMs> autoreplySettingsList) {
        this.autoreplySettingsList = autoreplySettingsList;
    }

    @Override
    public String getUrl() {
        return "save_autoreply_settings";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        for (AutoreplySettingsMs autoreply : autoreplySettingsList) {
            // Each entry falls into one of three cases. A text id of 0 or a disabled entry sends
            // categories[key]=0. A text id of -1 sends the custom message as
            // categories[key][message]. Any other id sends categories[key][message_id]=id, so an
            // enabled entry with id 5 gives categories[key][message_id]=5. A disabled entry goes
            // to the first case even when its id is -1.
            if (autoreply.getTextId() == 0 || !autoreply.isEnabled()) {
                params.put("categories[" + autoreply.getTitle().getKey() + "]", new SingleParamValue<>(0));
            } else if (autoreply.getTextId() == -1) {
                params.put("categories[" + autoreply.getTitle().getKey() + "][message]", new SingleParamValue<>(autoreply.getMessage()));
            } else {
                params.put("categories[" + autoreply.getTitle().getKey() + "][message_id]", new SingleParamValue<>(autoreply.getTextId()));
            }
        }
    }

}
