/*
 * Holds the five attribute values read from one attachment element; each is null when that
 * attribute was missing from the XML.
 */
package com.galbeto.multisite.chat.packets.attachments;

public class Attachment {
    private String id;
    private String nick;
    private String age;
    private String photo;
    private String type;

    public Attachment(String id, String nick, String age, String photo, String type) {
        this.id = id;
        this.nick = nick;
        this.age = age;
        this.photo = photo;
        this.type = type;
    }
}
