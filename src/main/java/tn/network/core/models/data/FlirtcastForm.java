/*
 * Mutable holder, exposed for Gson, of the subject and message ids chosen while composing a
 * flirtcast. Both ids stay null until their setters are called.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * The flirtcast the own user is composing: the chosen subject and message.
 */
public class FlirtcastForm {

    @Expose
    private String subjectId;

    @Expose
    private String messageId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
