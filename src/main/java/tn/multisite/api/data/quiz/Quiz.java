/*
 * Models a quiz as Gson reads it from JSON: display fields, the question list, an answers map
 * keyed by question id and a user_answers map. Callers step through the questions with
 * getNextUnansweredQuestion, which checks each question's id against the answers keys. The has and
 * count helpers treat a null collection like an empty one and report false or 0. update and
 * updateKeepQuestions merge a newly received quiz into this one. They always copy the flags and
 * matching percent, but replace a collection only when the incoming one is non-empty.
 */
package tn.multisite.api.data.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Quiz {

    @Expose
    private int id;

    @Expose
    private String title;

    @Expose
    @SerializedName("picture")
    private String pictureUrl;

    @Expose
    @SerializedName("picture_background")
    private String pictureBackground;

    @Expose
    @SerializedName("is_active")
    private boolean isActive;

    @Expose
    @SerializedName("matching_percent")
    private int matchingPercent;

    @Expose
    @SerializedName("invite_available")
    private boolean isInviteAvailable;

    @Expose
    @SerializedName("is_invited")
    private boolean isInvited;

    @Expose
    private List<QuizQuestion> questions;

    @Expose
    @SerializedName("date_create")
    private Date dateCreated;

    /**
     * Keyed by question id, as getNextUnansweredQuestion looks entries up with each question's
     * getId().
     */
    @Expose
    private HashMap<Integer, Integer> answers;

    @Expose
    @SerializedName("user_answers")
    private HashMap<Integer, Integer> userAnswers;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPictureBackground() {
        return pictureBackground;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getMatchingPercent() {
        return matchingPercent;
    }

    public boolean isInviteAvailable() {
        return isInviteAvailable;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setMatchingPercent(int matchingPercent) {
        this.matchingPercent = matchingPercent;
    }

    public List<QuizQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuizQuestion> questions) {
        this.questions = questions;
    }

    public HashMap<Integer, Integer> getAnswers() {
        // Creates an empty map on first access so callers can add entries, but hasAnswers stays
        // false until an entry exists.
        if (answers == null) {
            answers = new HashMap<>();
        }
        return answers;
    }

    public HashMap<Integer, Integer> getUserAnswers() {
        return userAnswers;
    }

    /**
     * Returns the first question in list order whose id has no non-null entry in answers, or
     * simply the first question when answers is null or empty. It returns null when there are no
     * questions or every question is answered. Example: question ids 5, 7, 9 with answers holding
     * only 5 gives the question with id 7.
     */
    public QuizQuestion getNextUnansweredQuestion() {
        QuizQuestion nextUnansweredQuestion = null;
        if (hasQuestions()) {
            if (hasAnswers())
                for (QuizQuestion question : questions) {
                    if (answers.get(question.getId()) == null) {
                        nextUnansweredQuestion = question;
                        break;
                    }
                }
            else  nextUnansweredQuestion = questions.get(0);
        }
        return nextUnansweredQuestion;
    }

    public boolean hasQuestions() {
        return questions != null && !questions.isEmpty();
    }

    public boolean hasAnswers() {
        return answers != null && !answers.isEmpty();
    }

    public boolean hasUserAnswers() {
        return userAnswers != null && !userAnswers.isEmpty();
    }

    public int getQuestionCount() {
        return hasQuestions() ? questions.size() : 0;
    }

    public int getAnswersCount() {
        return hasAnswers() ? answers.size() : 0;
    }

    public int getUserAnswersCount() {
        return hasUserAnswers() ? userAnswers.size() : 0;
    }

    public Quiz(int id) {
        this.id = id;
    }

    /*
        On receiving response for single quiz we get full data,
        but When receiving short quiz (without user's answers) we should keep existing user's answers
      */
    public void update(Quiz quiz) {
        // These values are always overwritten, so a false or 0 in the incoming quiz replaces the
        // current value; title, pictures and creation date are never copied.
        this.matchingPercent = quiz.getMatchingPercent();
        this.isActive = quiz.isActive();
        this.isInvited = quiz.isInvited();
        this.isInviteAvailable = quiz.isInviteAvailable();

        // A null or empty incoming list keeps the current questions, and the two answer maps below
        // follow the same rule; the incoming collection objects are shared, not copied.
        if (quiz.hasQuestions()) this.questions = quiz.getQuestions();

        if (quiz.hasAnswers()) this.answers = quiz.getAnswers();

        if (quiz.hasUserAnswers()) this.userAnswers = quiz.getUserAnswers();
    }

    /*
    On receiving short quiz version with user's answers we should not override questions.
    */
    public void updateKeepQuestions(Quiz quiz) {
        // Same merge as update, except that questions are never replaced.
        this.matchingPercent = quiz.getMatchingPercent();
        this.isActive = quiz.isActive();
        this.isInvited = quiz.isInvited();
        this.isInviteAvailable = quiz.isInviteAvailable();

        if (quiz.hasAnswers()) this.answers = quiz.getAnswers();

        if (quiz.hasUserAnswers()) this.userAnswers = quiz.getUserAnswers();
    }
}
