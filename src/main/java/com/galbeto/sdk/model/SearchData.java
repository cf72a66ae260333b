/*
 * A plain holder for search criteria: distance starts at 0 and the advanced map is null until set.
 * The setter keeps the map it is given, so later changes the caller makes to that map show here.
 */
package com.galbeto.sdk.model;

import java.util.Map;

/**
 * Search criteria: the distance from the user and the advanced criteria, property key to the
 * chosen value ids.
 */
public class SearchData {

    private int distance;
    private Map<String, Map<String, String>> advancedParams;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Map<String, Map<String, String>> getAdvancedParams() {
        return advancedParams;
    }

    public void setAdvancedParams(Map<String, Map<String, String>> advancedParams) {
        this.advancedParams = advancedParams;
    }
}
