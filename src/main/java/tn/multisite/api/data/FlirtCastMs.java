/*
 * Carries the chosen flirtcast, immutably, from the composing screen to the request that sends it.
 */
package tn.multisite.api.data;

/**
 * A flirtcast to send: the chosen subject and message, with their ids and category.
 */
public class FlirtCastMs {

    private final String subject;
    private final String message;
    private final String subjectId;
    private final String messageId;
    private final String categoryId;

    /**
     * Parameter order differs from field order: subjectId, subject, categoryId, messageId,
     * message. Swapping two String arguments still compiles but mixes up ids and texts.
     */
    public FlirtCastMs(String subjectId, String subject, String categoryId, String messageId, String message) {
        this.subject = subject;
        this.message = message;
        this.subjectId = subjectId;
        this.messageId = messageId;
        this.categoryId = categoryId;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
