/*
 * Enumerates the places a payment flow can start from, each pairing a via string, a place string
 * and an active flag. valueByVia maps a via string back to a constant through a static map filled
 * on first lookup. valueByInt maps an ordinal back to a constant, which StartPaymentInfo relies on
 * when it restores itself from a Parcel. The userId field is mutable state held on a constant, so
 * every caller holding the same zone sees the last value set.
 */
package com.galbeto.sdk.model.payment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum PaymentZone {
    SEARCH("search", "none", false),
    LOOKING_FOR("userprofile_lookingfor", "none", false),
    VIEW_SENT_PHOTOS("photo_read", "none", false),
    SEND_PHOTOS("photo_send", "none", false),
    VIEW_BIG_PHOTO("user_big_photo", "other_user_big_photo", true),
    USER_PROFILE_MORE_PHOTO("user_more_photo", "other_user_big_photo", true),
    WHO_LIKED_ME("who_liked_me", "likebook", true),
    MAIL_COMPOSE("userprofile_uptowrite", "none", false),
    MAIL_READ("userprofile_uptoread", "none", false),
    READ_MESSAGE_STATUS("status_read_messanger", "none", false),
    GROUP_CHAT("group_chat_pp", "none", false),
    CHAT_PRIVATE("textchat_other", "private_chat", true),
    CHAT_PRIVATE_WRITE("textchat_write", "private_chat", true),
    CHAT_PRIVATE_AUTO_REPLY("internal_mail_view_5", "private_chat", true),
    CHAT_PRIVATE_ICE_BREAKER("internal_mail_view_8", "private_chat", true),
    CHAT_PRIVATE_FLIRTCAST("internal_mail_view_2", "private_chat", true),
    CHAT_PRIVATE_PROMO("internal_mail_view_10", "private_chat", true),
    CHAT_PRIVATE_DEFAULT("textchat_view", "private_chat", true),
    CHAT_ROOM("textchat_send", "chat_room", true),
    LIKE_OR_NOT("likebook_more_photo", "likebook", true),
    LIKE_OR_NOT_BANNER("upgrade_membership", "likebook", true),
    SEARCH_FEATURE_BANNER("upgrade_membership", "search", true),
    ACTIVITY_FEATURE_BANNER("upgrade_membership", "activity", true),
    FEATURE_DIALOG("upgrade_membership", "features_popup", true),
    SIDE_MENU("direct_link", "side_menu", true),
    SAFE_MODE("safe_mode_full", "settings", true),
    SAFE_MODE_SEARCH("safe_mode_full", "search", true),
    MY_SETTINGS("mysettings_upstatus", "none", false),
    INCOGNITO_SETTINGS("incognito_mode", "settings", true),
    INCOGNITO_SEARCH("incognito_mode", "search", true),
    INCOGNITO_ACTIVITIES("incognito_mode", "activity", true),
    LIKEBOOK_PRIORITY_SEARCH("lg_priority", "activity", true),
    LIKEBOOK_PRIORITY_ACTIVITIES("lg_priority", "activity", true);

    /**
     * Filled from values() in declaration order. Several constants share a via, so a later one
     * overwrites an earlier: "upgrade_membership" resolves to FEATURE_DIALOG, "incognito_mode" to
     * INCOGNITO_ACTIVITIES, "safe_mode_full" to SAFE_MODE_SEARCH and "lg_priority" to
     * LIKEBOOK_PRIORITY_ACTIVITIES.
     */
    private static final Map<String, PaymentZone> viaToZoneMap = new HashMap<>();

    private final @NonNull String via;
    private final @NonNull String place;
    private final boolean isActive;
    /**
     * Enum constants are single shared instances, so this value belongs to the zone, not to a
     * call, and it stays until it is overwritten.
     */
    private String userId;

    PaymentZone(@NonNull String via, @NonNull String place, @NonNull boolean isActive) {
        this.via = via;
        this.place = place;
        this.isActive = isActive;
    }

    public @NonNull String getVia() {
        return via;
    }

    /**
     * An unknown via gives null. A null key also gives null, since HashMap allows null lookups and
     * every constant has a non-null literal via.
     */
    public static @Nullable PaymentZone valueByVia(@Nullable String zone) {
        if (viaToZoneMap.isEmpty()) {
            initViaToZoneMap();
        }
        return viaToZoneMap.get(zone);
    }

    private static void initViaToZoneMap() {
        for (PaymentZone paymentZone : PaymentZone.values()) {
            viaToZoneMap.put(paymentZone.getVia(), paymentZone);
        }
    }

    /**
     * Inverse of ordinal(). With the 33 constants above, an index outside 0..32, such as 33 or -1,
     * returns null rather than throwing. Reordering the constants changes what a stored ordinal
     * decodes to.
     */
    public static @Nullable PaymentZone valueByInt(int ord) {
        PaymentZone[] values = PaymentZone.values();
        if (ord < 0 || ord >= values.length) {
            return null;
        }
        return values[ord];
    }

    public @NonNull String getPlace() {
        return place;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

}
