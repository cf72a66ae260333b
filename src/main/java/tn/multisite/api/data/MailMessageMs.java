/*
 * Models one mail message in two ways. The constructor fills only the fields a new message needs,
 * while id, sender, folder, type, time and read come from the server and stay null or false on a
 * message built here. The nested enums translate folder and type keys both ways.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An internal mail message, received (from the server) or to send.
 */
public class MailMessageMs {

    /**
     * Each folder is paired with a lower-case text key.
     */
    public enum MailFolder {
        INBOX("inbox"),
        OUTBOX("outbox"),
        TRASH("trash");

        private final String key;

        MailFolder(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Null for a key that names no folder.
         */
        public static MailFolder valueOfKey(String key) {
            // The match is exact and case-sensitive, so "Inbox" gives null. A null key gives null
            // too, because equals is called on the constant's key.
            for (MailFolder folder : values()) {
                if (folder.key.equals(key)) {
                    return folder;
                }
            }
            return null;
        }
    }

    /**
     * Each type is paired with an int key from 1 to 3.
     */
    public enum MailType {
        REGULAR(1),
        FROM_ADMIN(2),
        CROSS_IMB(3);

        private final int key;

        MailType(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }

        /**
         * Throws IllegalArgumentException for a key that names no type.
         */
        public static MailType valueOfKey(int key) {
            // For example, 2 gives FROM_ADMIN, while 0 or 4 reach the throw below.
            for (MailType type : values()) {
                if (type.key == key) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown mail type " + key);
        }
    }

    @Expose
    private String id;

    @Expose
    @SerializedName("from_oid")
    private String senderId;

    /**
     * Read from to_oid. This and the four fields after it are the ones the constructor sets.
     */
    @Expose
    @SerializedName("to_oid")
    private String recipient;

    @Expose
    @SerializedName("screenname")
    private String screenName;

    @Expose
    private String subject;

    /**
     * The text is read from the message key, while the subject keeps its own name.
     */
    @Expose
    @SerializedName("message")
    private String body;

    /**
     * Read from reply_id. Whatever the constructor is given is kept as it is, including null.
     */
    @Expose
    @SerializedName("reply_id")
    private String replyId;

    /**
     * Set only when read from the server, so it is null on a message built here.
     */
    @Expose
    private MailFolder folder;

    @Expose
    private MailType type;

    @Expose
    private Date time;

    /**
     * Read from is_read. It is false on a message built here.
     */
    @Expose
    @SerializedName("is_read")
    private boolean read;

    /**
     * Takes the recipient first and the replyId last, and every argument is a String, so swapping
     * two of them still compiles.
     */
    public MailMessageMs(String recipient, String screenName, String subject, String body, String replyId) {
        this.recipient = recipient;
        this.screenName = screenName;
        this.subject = subject;
        this.body = body;
        this.replyId = replyId;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getReplyId() {
        return replyId;
    }

    public MailFolder getFolder() {
        return folder;
    }

    public MailType getType() {
        return type;
    }

    public Date getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }
}
