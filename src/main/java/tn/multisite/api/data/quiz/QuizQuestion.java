/*
 * A quiz question's numeric id and text, built in code or by Gson.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;

public class QuizQuestion {

    @Expose
    private int id;

    @Expose
    private String question;

    /**
     * Unboxing into the int field makes a null id throw NullPointerException.
     */
    public QuizQuestion(Integer id, String question) {
        this.id = id;
        this.question = question;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
