/*
 * No constant carries @SerializedName, so Gson maps each one only from its exact upper-case name.
 */
package tn.network.core.models.data.chatrooms;

/**
 * The kind of a mail message: a member's own mail (private chat, inbox, chat, default), an automatic
 * reply, an ice breaker, a promo or flirtcast mailing, one from the site's admin, or a cross-site
 * message that invites to install another app.
 */
public enum MailType {
    REGULAR,
    FROM_ADMIN,
    CROSS_IMB,
    AUTO_REPLY,
    PRIVATE_CHAT,
    INBOX,
    DEFAULT,
    CHAT,
    ICE_BREAKER,
    PROMO,
    FLIRTCAST
}
