package com.galbeto.multisite.ui.widget;

/**
 * The buttons a SenderSection offers; the order is the one of the Sender_senderAction attribute.
 */
public enum SenderAction {

    SEND,
    SMILE
}
