/*
 * Holds the list of visitors as AdmirerMs entries, read by Gson from the JSON key list; null when
 * that key is absent.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsData {

    @Expose
    @SerializedName("list")
    private List<AdmirerMs> visitors;
    
    public List<AdmirerMs> getVisitors() {
        return visitors;
    }
}
