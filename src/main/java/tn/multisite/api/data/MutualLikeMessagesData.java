/*
 * Wraps a list of message strings built in code; the constructor keeps the given reference, and
 * the getter returns it unchanged.
 */
package tn.multisite.api.data;

import java.util.List;

public class MutualLikeMessagesData {

    private List<String> messagesList;

    public MutualLikeMessagesData(List<String> messagesList) {
        this.messagesList = messagesList;
    }

    public List<String> getMessagesList() {
        return messagesList;
    }
}
