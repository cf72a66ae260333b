/*
 * A packet extension holding ChatButton objects in the order they are added;
 * ButtonsExtensionProvider fills it while parsing a buttons element.
 */
package com.galbeto.multisite.chat.packets.buttons;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

public class ButtonsExtension extends DefaultPacketExtension {
    private ArrayList<ChatButton> buttons = new ArrayList<>();

    public ButtonsExtension(String elementName, String namespace) {
        super(elementName, namespace);
    }

    public void addButton(ChatButton button){
        buttons.add(button);
    }
}
