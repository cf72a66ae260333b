package com.galbeto.multisite.quiz;

/**
 * Ordered by id only. compareTo casts its argument, so comparing with anything other than a
 * QuizAnswer throws ClassCastException.
 */
public class QuizAnswer implements Comparable {

    private int id;
    private String questionText;
    private AnswerChoice myAnswer;
    private AnswerChoice userAnswer;


    @Override
    public int compareTo(Object another) {
        return compareById((QuizAnswer) another);
    }

    public QuizAnswer(int id, String questionText, AnswerChoice myAnswer, AnswerChoice userAnswer) {
        this.id = id;
        this.questionText = questionText;
        this.myAnswer = myAnswer;
        this.userAnswer = userAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public AnswerChoice getMyAnswer() {
        return myAnswer;
    }

    public AnswerChoice getUserAnswer() {
        return userAnswer;
    }

    /**
     * 1 maps to YES and 0 maps to NO. Null or any other value maps to ABSENT.
     */
    public static AnswerChoice toAnswer(Integer answerValue) {
        return answerValue == null ? AnswerChoice.ABSENT :
                (answerValue.equals(1) ? AnswerChoice.YES :
                        (answerValue.equals(0) ? AnswerChoice.NO : AnswerChoice.ABSENT));
    }

    public int compareById(QuizAnswer another) {
        return id > another.id ? 1 : (id < another.id ? -1 : 0);
    }
}
