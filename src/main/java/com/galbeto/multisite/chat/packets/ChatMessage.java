/*
 * A Smack Message subtype used for chat messages; it adds no fields or behavior.
 */
package com.galbeto.multisite.chat.packets;

import org.jivesoftware.smack.packet.Message;

public class ChatMessage extends Message {
}
