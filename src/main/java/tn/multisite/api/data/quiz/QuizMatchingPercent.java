/*
 * Gson holder for a response carrying only matching_percent, an int that stays 0 when the field is
 * absent.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizMatchingPercent {

    @Expose
    @SerializedName("matching_percent")
    private int matchingPercent;

    public int getMatchingPercent() {
        return matchingPercent;
    }
}
