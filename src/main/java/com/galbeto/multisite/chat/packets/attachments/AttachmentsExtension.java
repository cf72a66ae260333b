/*
 * A packet extension that keeps Attachment objects in the order they were added;
 * AttachmentsExtensionProvider fills it with one entry per parsed attachment element.
 */
package com.galbeto.multisite.chat.packets.attachments;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

public class AttachmentsExtension extends DefaultPacketExtension {
    private ArrayList<Attachment> attachments = new ArrayList<Attachment>();

    public AttachmentsExtension(String elementName, String namespace) {
        super(elementName, namespace);
    }

    public void addAttachment(Attachment a){
        this.attachments.add(a);
    }
}
