/*
 * Gson holder for a set of quiz invites: the received list plus total_count, which is read as its
 * own field and not derived from the list's size.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizInvitesData {

    @Expose
    @SerializedName("total_count")
    private int totalCount;

    @Expose
    private List<QuizInvite> invites;

    public int getTotalCount() {
        return totalCount;
    }

    public List<QuizInvite> getInvites() {
        return invites;
    }
}
