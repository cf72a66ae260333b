/*
 * Gson holder for a response that carries only a completed flag.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;

public class QuizCompleted {

    @Expose
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
