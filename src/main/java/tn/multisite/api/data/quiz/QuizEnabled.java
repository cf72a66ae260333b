/*
 * Gson holder for a response that carries only an enabled flag.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;

public class QuizEnabled {

    @Expose
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
