package com.galbeto.multisite.quiz;

/**
 * ABSENT covers both no answer and a stored value other than 0 or 1.
 */
public enum AnswerChoice {
    YES, NO, ABSENT
}
