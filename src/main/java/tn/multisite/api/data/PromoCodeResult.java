/*
 * Holds the boolean result Gson reads from JSON; a missing value leaves it false.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

public class PromoCodeResult {

    @Expose
    private boolean result;

    public boolean getResult() {
        return result;
    }

}
