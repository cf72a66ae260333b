package com.galbeto.sdk.chat;

/**
 * Sends what the sender section composes into one chat room.
 */
public interface SenderDelegate {

    String getRoomId();

    void send(String text);

    void sendSticker(String stickerId);

    /**
     * Sends the text typed so far.
     */
    void submit();
}
