/*
 * Maps one quiz invitation read by Gson. @SerializedName binds the JSON keys quiz_id and user_oid,
 * so renaming the Java fields leaves the wire format unchanged.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An invitation to take a quiz, sent or received.
 */
public class QuizInvite {

    @Expose
    @SerializedName("quiz_id")
    private int quizId;

    @Expose
    @SerializedName("user_oid")
    private String userId;

    public int getQuizId() {
        return quizId;
    }

    public String getUserId() {
        return userId;
    }
}
