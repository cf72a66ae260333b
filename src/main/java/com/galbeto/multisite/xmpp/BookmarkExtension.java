/*
 * Packet extension carrying a single time value, which BookmarkExtensionProvider fills from the
 * bookmark element's time attribute.
 */
package com.galbeto.multisite.xmpp;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

public class BookmarkExtension extends DefaultPacketExtension {

    private long time;

    public BookmarkExtension(String elementName, String namespace) {
        super(elementName, namespace);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
