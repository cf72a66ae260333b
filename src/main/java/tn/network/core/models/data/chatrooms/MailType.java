package tn.network.core.models.data.chatrooms;

/**
 * The kind of a mail message: a member's own mail, one from the site's admin, or a cross-site
 * message that invites to install another app.
 */
public enum MailType {
    REGULAR,
    FROM_ADMIN,
    CROSS_IMB
}
